/*
 * Exposes one shared MMKV instance, opened under a fixed ID on first access.
 */
package cn.galritra.agv.app.ext

import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode

val mmkv: MMKV by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.mmkvWithID("app_mmkv_storage") }
