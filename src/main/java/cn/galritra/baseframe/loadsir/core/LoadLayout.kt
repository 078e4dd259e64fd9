package cn.galritra.baseframe.loadsir.core

import android.content.Context
import android.widget.FrameLayout

/**
 * The frame a target is wrapped in while its state pages are shown.
 */
class LoadLayout(context: Context) : FrameLayout(context)
