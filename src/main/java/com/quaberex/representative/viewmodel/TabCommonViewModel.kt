/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.quaberex.representative.viewmodel

import androidx.lifecycle.ViewModel

class TabCommonViewModel : ViewModel()
