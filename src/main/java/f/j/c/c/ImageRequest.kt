package f.j.c.c

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * One image request for ILoader.request: the Glide request as built by ImageLoader.with(..) and
 * the view it goes into.
 */
class ImageRequest(val builder: RequestBuilder<Drawable>, val target: ImageView)
