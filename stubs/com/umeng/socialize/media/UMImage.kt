// Stand-in for Umeng share UMImage (not served): an image to share, kept as its file.
package com.umeng.socialize.media

import android.content.Context
import java.io.File

class UMImage(context: Context, val file: File)
