/*
 * String constants naming keys for persisted app values.
 */
package cn.galritra.agv.data.annotation

object ValueKey {
    const val isFirst = "app_is_first_open"
    const val MMKV_APP_KEY = "app_mmkv_storage"

}
