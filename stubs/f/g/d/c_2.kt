// Stand-in name (not served): the calendar library's obfuscated SelectedModel.
package f.g.d

typealias c_2 = com.necer.enumeration.SelectedModel
