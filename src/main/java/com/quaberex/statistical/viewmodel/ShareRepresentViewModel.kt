/*
 * Holds two pairs of start and end time strings, all empty until assigned, with no logic of its
 * own.
 */
package com.quaberex.statistical.viewmodel

import com.bralatec.baseui.viewmodel.BaseUcViewModel

class ShareRepresentViewModel : BaseUcViewModel() {

    var startTimeTmep: String = ""
    var endTimeTmep: String = ""
    var startTime: String = ""
    var endTime: String = ""
}
