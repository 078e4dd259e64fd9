package cn.galritra.agv.app

import com.effective.android.anchors.Project

/**
 * Builds startup tasks from their ID strings through TaskCreator.
 */
class AppTaskFactory : Project.TaskFactory(TaskCreator)
