/*
 * Tests ThreadPool with its default configuration and with explicit sizes. It checks that tasks
 * run, that a task throwing TaskException does not stop the others, and that a full pool refuses
 * more work.
 */
package com.zentezo.comp.commons.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.zentezo.comp.commons.exception.TaskException;

public class ThreadPoolTest {

	@Test
	public void configuredPoolRunsTasksAndSurvivesAFailingOne() throws Exception {
		ThreadPool pool = new ThreadPool();
		AtomicInteger runs = new AtomicInteger();
		// The latch counts all three tasks, including the failing one, so the wait ends only after
		// every task has run.
		CountDownLatch done = new CountDownLatch(3);
		pool.execute(() -> {
			done.countDown();
			throw new TaskException("fails on purpose");
		});
		for (int i = 0; i < 2; i++)
			pool.execute(() -> {
				runs.incrementAndGet();
				done.countDown();
			});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Only the two normal tasks increment runs; the failing task counts down before it throws.
		assertEquals(2, runs.get());
		pool.shutdown();
	}

	@Test
	public void fullPoolRejects() throws Exception {
		// With these sizes the test expects the first two blockers to be accepted and the third to
		// be rejected.
		ThreadPool pool = new ThreadPool(1, 1, 1, 1);
		CountDownLatch release = new CountDownLatch(1);
		Task blocker = () -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new TaskException("interrupted", e);
			}
		};
		pool.execute(blocker);
		pool.execute(blocker);
		try {
			pool.execute(blocker);
			fail("a full pool took a third task");
		} catch (RejectedExecutionException expected) {
		} finally {
			// Releasing the latch in finally lets the blocked tasks finish, so shutdown does not
			// leave threads waiting on it.
			release.countDown();
			pool.shutdown();
		}
	}
}
