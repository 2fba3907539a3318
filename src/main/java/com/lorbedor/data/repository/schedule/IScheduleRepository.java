package com.lorbedor.data.repository.schedule;

/**
 * The server's schedules.
 */
public interface IScheduleRepository {
}
