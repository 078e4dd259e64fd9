package cn.galritra.baseframe.base

/**
 * Marks the framework's base pages.
 */
interface BaseIView
