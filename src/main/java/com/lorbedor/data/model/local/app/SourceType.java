/*
 * Integer codes 1 to 8 for source kinds; SOURCE retention discards the annotation at compile time.
 */
package com.lorbedor.data.model.local.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {
    int Task = 1;
    int Project = 2;
    int Schedule = 3;
    int Knowledge = 4;
    int Approval = 5;
    int Attendance = 6;
    int Worksheet = 7;
    int Worksheet_Row = 8;
}
