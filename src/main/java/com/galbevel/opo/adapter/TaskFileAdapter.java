package com.galbevel.opo.adapter;

/**
 * Attachment list of the task editor: the same rows and preview as the task detail's.
 */
public class TaskFileAdapter extends TaskDetailFileAdapter {
}
