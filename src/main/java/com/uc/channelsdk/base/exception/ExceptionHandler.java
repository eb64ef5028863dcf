package com.uc.channelsdk.base.exception;

/**
 * Handle exception code context to unify exception handler.
 */
public class ExceptionHandler {
    /**
     * When unset, every process call below does nothing and the exception is not reported.
     */
    private static IExceptionHandler delegate;

    /**
     * 处理不太严重的异常，但仍然属于代码bug，例如：空指针，数组越界等。
     */
    public static final void processHarmlessException(Throwable e) {
        // The delegate is read once into a local, so a concurrent reset to null between the check
        // and the call cannot throw.
        IExceptionHandler handler = delegate;
        if (handler != null) {
            handler.processHarmlessException(e);
        }
    }

    /**
     * 处理严重异常，有理由认为程序执行不正确，甚至导致程序终止或系统崩溃的异常。
     */
    public static final void processFatalException(Throwable e) {
        IExceptionHandler handler = delegate;
        if (handler != null) {
            handler.processFatalException(e);
        }
    }

    /**
     * 虽然因为 catch 了需要上报，但却不是因为 bug 引起，例如：
     * IO 操作等等。
     */
    public static final void processSilentException(Throwable e) {
        IExceptionHandler handler = delegate;
        if (handler != null) {
            handler.processSilentException(e);
        }
    }

    /**
     * Set customized exception handler.
     *
     * @param handler customized exception handler
     */
    public static void setExceptionHandlerDelegate(IExceptionHandler handler) {
        // Replaces any earlier delegate. Passing null turns reporting off.
        delegate = handler;
    }

    /**
     * Define interface to change exception handler.
     */
    public interface IExceptionHandler {
        void processHarmlessException(Throwable e);

        void processFatalException(Throwable e);

        void processSilentException(Throwable e);
    }
}
