/*
 * Wraps a ThreadPoolExecutor whose sizes come either from the ThreadPoolConfig section of the
 * configuration or from constructor arguments. Both constructors fill the four size fields first
 * and then call init, which builds the work queue, the rejection handler and the executor from
 * those fields. Submitted Task objects are wrapped in MyTask, so a Throwable raised by a task is
 * logged instead of leaving the worker. A rejected submission throws from execute through
 * RejectTaskHandler.
 */
package com.zentezo.comp.commons.threadpool;

import com.zentezo.comp.commons.conf.ConfigMgr;
import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Title:基础线程池，线程池大小从配置项ThreadPoolConfig中读取
 * </p>
 * 
 */
public class ThreadPool
{

    static JLogger logger = LoggerFactory.getLogger(ThreadPool.class);

    /**
     * 最小待命线程数
     */
    private int corePoolSize;

    /**
     * 最大线程数
     */
    private int maxPoolSize;

    /**
     * 存活时间。线程池中线程处于空闲状态的最大存活时间。
     * 多于corePoolSize 个的线程处于空闲状态时，如果空闲超过keepAliveTime，就会停止并移除。
     */
    private long keepAliveTime;

    /**
     * 缓存队列容量
     */
    private int queueSize;

    /**
     * 工作队列
     */
    private LinkedBlockingQueue workQueue;

    /**
     * 拒绝任务处理器
     */
    private RejectTaskHandler handler;

    /**
     * 一个接口，其实现可执行提交的任务。 构造ThreadPoolExecutor的第一个参数，就是execute(Runnable
     * command)方法的执行者，因为此方法用于在将来某个时间执行给定任务。
     */
    private ExecutorService executor;

    /**
     * 使用线程池配置文件中的值进行初始化
     */
    public ThreadPool()
    {
	// initConfig must run first because init reads the fields it fills.
	this.initConfig();
	this.init();
    }

    /**
     * 从线程池外客户自己指定配置的构造
     * 
     * @param corePoolSize
     *            最小线程数
     * @param maxPoolSize
     *            最大线程数
     * @param keepAliveTime
     *            存活时间
     * @param queueSize
     *            缓存队列容量
     */
    public ThreadPool(int corePoolSize, int maxPoolSize, int keepAliveTime,
	    int queueSize)
    {
	super();
	this.corePoolSize = corePoolSize;
	this.maxPoolSize = maxPoolSize;
	this.keepAliveTime = keepAliveTime;
	this.queueSize = queueSize;

	this.init();
    }

    /**
     * 内部初始化
     */
    private void init()
    {
	// A queue size of 0 gives an unbounded queue; ThreadPoolExecutor adds threads beyond
	// corePoolSize only when the queue refuses a task, so in that case maxPoolSize has no effect
	// and nothing is rejected before shutdown.
	if (this.queueSize == 0)
	    this.workQueue = new LinkedBlockingQueue();
	else
	    this.workQueue = new LinkedBlockingQueue(this.queueSize);
	this.handler = new RejectTaskHandler();

	logger
		.info("Thread Pool begin start: [corePoolSize="
			+ this.corePoolSize + ", maxPoolSize="
			+ this.maxPoolSize + ", keepAliveTime="
			+ this.keepAliveTime + ", queueSize=" + this.queueSize
			+ " ]");

	// keepAliveTime is in seconds. With core 2, max 4 and queue 10, the first 2 tasks start
	// threads, the next 10 wait in the queue and the next 2 start extra threads. A 15th task
	// arriving while all of these are busy goes to the handler.
	this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
		keepAliveTime, TimeUnit.SECONDS, workQueue, handler);

	logger.info("Thread Pool start successed!");
    }

    /**
     * 从主配置文件读取线程池的配置
     */
    private void initConfig()
    {
	// Integer.valueOf throws NumberFormatException if an item value is not a plain integer, so the
	// no-argument constructor fails.
	this.corePoolSize = Integer.valueOf(ConfigMgr.getItemValue(
		"ThreadPoolConfig", "corePoolSize"));

	this.maxPoolSize = Integer.valueOf(ConfigMgr.getItemValue(
		"ThreadPoolConfig", "maxPoolSize"));

	this.keepAliveTime = Integer.valueOf(
		ConfigMgr.getItemValue("ThreadPoolConfig", "keepAliveTime"));

	this.queueSize = Integer.valueOf(ConfigMgr.getItemValue(
		"ThreadPoolConfig", "queueSize"));
    }

    /**
     * 把任务放入线程池中 被调用后，请求的任务如果队列没有满，则进入队列等待,每次从队列取任务执行
     * 
     * @param task
     * @throws InterruptedException
     */
    public void execute(Task task) throws InterruptedException
    {
	executor.execute(new MyTask(task));
    }

    /**
     * 当不再需要使用线程池的时候，要调用此方法关闭线程池
     */
    public void shutdown()
    {
	// Tasks already queued still run; later calls to execute are rejected and throw.
	executor.shutdown();
	logger.info("Thread Pool shutdown......");
    }

    class MyTask implements Runnable
    {
	/**
	 * 任务
	 */
	private Task myTask = null;

	public MyTask(Task task)
	{
	    this.myTask = task;
	}

	public void run()
	{
	    try
	    {
		// Catching Throwable keeps an exception from escaping into the executor's worker; the
		// error is logged with the task's toString.
		myTask.doTask();
	    }
	    catch (Throwable ex)
	    {
		logger.error("myTask exec error ! type="
			+ this.myTask, ex);
	    }
	}
    }

}
