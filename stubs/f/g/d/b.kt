// Stand-in name (not served): the calendar library's obfuscated MultipleNumModel.
package f.g.d

typealias b = com.necer.enumeration.MultipleNumModel
