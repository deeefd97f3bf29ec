/*
 * Masks a mobile number for display, e.g. 12345678901 becomes 123****8901.
 */
package com.quaberex.statistical

fun getPhone(mobile:String?) :String{
	// Null input gives an empty string, and so does input shorter than seven characters, because
	// replaceRange throws on it.
	return  try{
		mobile?.replaceRange(3,7,"****") ?: ""
	}catch (e:Exception){
		""
	}
}
