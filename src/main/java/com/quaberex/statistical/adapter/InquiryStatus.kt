/*
 * Maps inquiry status codes, which arrive as strings, to the labels shown in the lists. The
 * constants name each code, and getInquiryStatusText switches over them.
 */
package com.quaberex.statistical.adapter

/**
 * 来咨询的状态
 */
object InquiryStatus {
	/**
	 * 自动取消
	 */
	const val INQUIRY_STATUS_CANCEL_AUTO = "0"
	/**
	 * 已支付
	 */
	const val INQUIRY_STATUS_PAID = "1"
	/**
	 * 未支付
	 */
	const val INQUIRY_STATUS_NON_PAYMENT = "4"
	/**
	 * 待问诊
	 */
	const val INQUIRY_STATUS_NON_INQUIRY = "5"
	/**
	 * 待评价
	 */
	const val INQUIRY_STATUS_NON_COMMENT = "7"
	/**
	 * 候诊中
	 */
	const val INQUIRY_STATUS_WAITING_INQUIRY = "10"
	/**
	 * 问诊中
	 */
	const val INQUIRY_STATUS_INQUIRING = "11"
	/**
	 * 已取消
	 */
	const val INQUIRY_STATUS_CANCEL = "12"
	/**
	 * 已完成
	 */
	const val INQUIRY_STATUS_FINISH = "13"
	/**
	 * 初始化
	 */
	const val INQUIRY_STATUS_INIT = "3"

	/**
	 * Both "12" and the auto-cancel code "0" show 已取消. Null or any code without a constant, such
	 * as "2", returns an empty string.
	 */
	fun getInquiryStatusText(inquiryStatus:String?):String{
		return when(inquiryStatus){
			INQUIRY_STATUS_PAID-> {//已支付
				"已付款"
			}
			INQUIRY_STATUS_INIT->{
				"初始化"
			}
			INQUIRY_STATUS_NON_PAYMENT->{//待支付
				"待付款"
			}
			INQUIRY_STATUS_NON_INQUIRY->{//待问诊
				"待问诊"
			}
			INQUIRY_STATUS_NON_COMMENT->{//待评价
				"待评价"
			}
			INQUIRY_STATUS_WAITING_INQUIRY->{//候诊中
				"候诊中"
			}

			INQUIRY_STATUS_INQUIRING->{//问诊中
				"问诊中"
			}

			INQUIRY_STATUS_CANCEL->{//已取消
				"已取消"
			}

			INQUIRY_STATUS_FINISH->{//已完成
				"已完成"
			}
			INQUIRY_STATUS_CANCEL_AUTO->{
				"已取消"
			}
			else->{
				""
			}
		}
	}

}
