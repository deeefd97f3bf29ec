package com.bralatec.baseui.widget

import android.content.Context

/** CommonDialog whose message is styled text with working links; only its buttons close it. */
class CommonHtmlDialog {
    class Builder(context: Context) : CommonDialog.Builder(context, true)
}
