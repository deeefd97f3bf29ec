/*
 * Holds a medicine id and two pairs of start and end time strings, all empty by default, plus a
 * nullable group id that starts as null.
 */
package com.quaberex.statistical.viewmodel

import com.bralatec.baseui.viewmodel.BaseUcViewModel

class ShareViewModel : BaseUcViewModel() {

    var medicineId: String=""


    var startTimeTmep: String = ""
    var endTimeTmep: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var curschemaGroupId :String?=null
}
