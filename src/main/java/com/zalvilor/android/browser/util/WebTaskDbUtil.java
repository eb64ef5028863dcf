/*
 * Static helpers for WebTaskInfo records; updateLocalFile reads the task list from getAllTasks,
 * sets the same local path on each task and passes each one to updateTask in list order.
 */
package com.zalvilor.android.browser.util;

import com.zalvilor.android.browser.bean.WebTaskInfo;

import java.util.List;

public class WebTaskDbUtil {

    public static void insertTask(WebTaskInfo info) {}

    public static void deleteTask(int id) {}

    public static void updateTask(WebTaskInfo info) {
        info.clone();
    }

    public static void updateLocalFile(String path) {
        List<WebTaskInfo> list = getAllTasks();
        for (int i = 0 ; i < list.size() ; i++) {
            list.get(i).setLocalFile(path);
            updateTask(list.get(i));
        }

    }

    public static List<WebTaskInfo> getAllTasks() {
        List<WebTaskInfo> list = null;

        return list;
    }
}
