package com.lorbedor.data.model.net.task;

import java.util.ArrayList;

/**
 * A custom field of a task: its name, type, value and, for option types, its options.
 */
public class TaskCustomControl {

    public String controlName;

    public int type;

    public String value;

    public String hint;

    public ArrayList<TaskProjectOption> options;
}
