package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.RadioGroup;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.netdevice.STNetDeviceCallback;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 绿色驾驶设置界面
 */
public class FragmentDeviceGreenDrive extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnKeyListener, STNetDeviceCallback {

    // 绿色驾驶配置文件导入任务id
    private int mGDSUImportTaskId;

    // 绿色驾驶配置文件导入请求结果
    private volatile int mGDSUImportRequestResult = 0;

    // 绿色驾驶配置文件导入结果
    private volatile int mGDSUImportResult;

    // 绿色驾驶配置文件导出任务id
    private int mGDSUExportTaskId;

    // 绿色驾驶配置文件导出请求结果
    private volatile int mGDSUExportRequestResult = 0;

    // 绿色驾驶配置文件导出结果
    private volatile int mGDSUExportResult;

    /**
     * Last export outcome code, written only by the export branch. A timeout, or a pending task id
     * that never clears, stores EXECUTION_FAILED. A failed request stores the request result, and
     * completion stores the final result.
     */
    private int sGDSUExportResultCode = 0;

    // 绿色驾驶配置文件远程导入任务id
    private int mGDSRemoteImportTaskId;

    // 绿色驾驶配置文件远程导入请求结果
    private volatile int mGDSRemoteImportRequestResult = 0;

    // 绿色驾驶配置文件远程导入结果
    private volatile int mGDSRemoteImportResult;

    // 绿色驾驶配置文件远程导出任务id
    private int mGDSRemoteExportTaskId;

    // 绿色驾驶配置文件远程导出请求结果
    private volatile int mGDSRemoteExportRequestResult = 0;

    // 绿色驾驶配置文件远程导出结果
    private volatile int mGDSRemoteExportResult;

    // 绿色驾驶升级任务id
    private int mGDSUUpgradeTaskId;

    // 绿色驾驶升级请求结果
    private volatile int mGDSUUpgradeRequestResult = 0;

    // 绿色驾驶升级结果
    private volatile int mGDSUUpgradeResult;

    // MainActivity引用
    private MainActivity mMainActivity;

    // 上下文
    private Context mContext;

    // handler对象
    private Handler mUpdateHandler;

    // 升级视图
    private GDSUpgradeView mGdsUpgradeView;

    // 配置文件视图
    private ConfigFileView mConfigFileView;


    /**
     * runnable任务
     */
    private class MockSecheduleRunnable implements Runnable {

        // 任务类型<0:导入配置文件, 1:导出配置文件, 2:远程导入配置文件, 3:远程导出配置文件, 4:升级>
        private int mType;

        // 任务引用
        private FutureTask<Integer> mFutureTask;


        /**
         * Polls the volatile request and result fields, which are filled in by other threads,
         * until one of them settles. It then posts the outcome to mUpdateHandler. mType picks the
         * branch, and a value outside 0 to 4 returns at once. Each loop below ends only through a
         * return, and every return first cancels and clears mFutureTask.
         */
        @Override
        public void run() {
            // Import and export poll every 100 ms for up to 120 ticks. That gives a timeout of
            // about 12 s plus posting and scheduling overhead.
            if (mType == 1) {
                // 导出配置文件

                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so that the dialog is shown on the handler's thread. Polling
                            // below starts without waiting for this post to run.
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 2, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询120次
                int executeOneSecond = 1000;
                // i counts polling ticks. incrementNumber counts the one-second waits after a
                // request result has arrived. The loop has no condition, so only the return
                // statements end it.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        // A nonzero request result takes priority over the progress path. Once it
                        // is set, later passes never read mGDSUExportResult.
                        if (mGDSUExportRequestResult != 0) {
                            // The task id and the pending result share the sentinel -2. While the
                            // id stays at -2, each pass sleeps one second, and after 10 passes
                            // (about 10 s) the export is shown as failed. If the id moves off -2
                            // inside that window, the next pass shows the request result as the
                            // error instead.
                            if (mGDSUExportTaskId == -2) {
                                // 超时10s直接当成请求失败
                                if (incrementNumber == 10) {
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // Written inside the posted block, so the code is
                                                // stored when the handler runs it, after the worker
                                                // has already returned.
                                                sGDSUExportResultCode = ErrorCode.EXECUTION_FAILED.getCode();
                                                mConfigFileView.mExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                            }
                                        }
                                    });
                                    // 恢复默认值
                                    resetConfigValue();
                                    if (mFutureTask != null) {
                                        // If mFutureTask is the task running this runnable,
                                        // cancel(true) interrupts the current thread. The return
                                        // right after means no later sleep in this loop sees that
                                        // interrupt. Clearing the field keeps a second cancel from
                                        // being issued.
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1000ms,模拟1秒时间
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                // An interrupt during the sleep above lands in the catch block,
                                // which advances i, not incrementNumber. So an interrupt does not
                                // shorten the 10 s wait.
                                ++incrementNumber;
                            } else {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This block checks getActivity() rather than
                                        // mMainActivity before touching the views.
                                        if (getActivity() != null) {
                                            // The request result is read when the block runs on
                                            // the handler, not when it was posted.
                                            sGDSUExportResultCode = mGDSUExportRequestResult;
                                            mConfigFileView.mExportConfigErrorInfoTextView
                                                    .setText(getResources().getString(ErrorCode.parseCode(mGDSUExportRequestResult)));
                                            mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    }
                                });
                                // 设置导出按钮的默认值
                                resetConfigValue();
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // Progress is truncated to a whole percent over 120 ticks. i = 1 gives
                            // 0, i = 60 gives 50 and i = 119 gives 99. i = 120 posts 100 just
                            // before the timeout branch fires.
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 120);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 120) {
                                    // 设置导出配置按钮为可点击
                                    mConfigFileView.mExportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                sGDSUExportResultCode = ErrorCode.EXECUTION_FAILED.getCode();
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_export_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    // Reached once i hits 120, about 12 s of 100 ms ticks. The
                                    // button is made clickable and resetConfigValue runs on this
                                    // thread before the timeout text is posted.
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠100毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10);
                            // The first result check comes after one 100 ms sleep, never before
                            // it. Any value other than -2 means the export has finished, with
                            // success or failure.
                            if (mGDSUExportResult != -2) {
                                // 设置导出配置按钮为可点击
                                mConfigFileView.mExportConfigImageView.setClickable(true);
                                // 运行在主线程中
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Text and colour are taken from mGDSUExportResult before
                                        // resetConfigValue runs in this block. The export code
                                        // below is recorded after resetConfigValue, so it holds
                                        // whatever the field contains at that point.
                                        if (mContext != null) {
                                            mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUExportResult)));
                                            // parseCodeColor decides success. True gives the
                                            // success colour and TASK_COMPLETE in the dialog.
                                            // False gives the failure colour and the parsed code.
                                            if (ErrorCode.parseCodeColor(mGDSUExportResult)) {
                                                // 设置颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                // TASK_COMPLETE's code is passed as it is, while a
                                                // failure code goes through parseCode first.
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                // 设置颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSUExportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                            // 记录导出结果码
                                            sGDSUExportResultCode = mGDSUExportResult;
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt counts as one polling tick, and the loop carries on rather
                        // than ending.
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == 0) {
                // 导入配置文件

                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 2, getResources().getColor(R.color.execute_success));
                        }
                    });
                }
                // 最多轮询120次
                int executeOneSecond = 1000;
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSUImportRequestResult != 0) {
                            // Import uses -1 both as the pending task id and as the pending result
                            // value. The same 10 s rule as export applies.
                            if (mGDSUImportTaskId == -1) {
                                if (incrementNumber == 10) {
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    // 恢复默认值
                                    resetConfigValue();
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }

                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                // As in export, an interrupt here advances i, not incrementNumber.
                                ++incrementNumber;
                            } else {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUImportRequestResult)));
                                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                // 恢复下默认值
                                resetConfigValue();
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // Same progress scale as export, 120 ticks, so i = 30 shows 25.
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 120);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 120) {
                                    // 设置导入按钮为可点击
                                    mConfigFileView.mImportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mImportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_import_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    // Timeout after 120 ticks of 100 ms, about 12 s. This branch
                                    // writes no stored result code.
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠100毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10);
                            // Any value other than -1 ends the poll. The first check comes after
                            // 100 ms.
                            if (mGDSUImportResult != -1) {
                                // 设置导入按钮可点击
                                mConfigFileView.mImportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // The text and colour come from mGDSUImportResult
                                            // before resetConfigValue runs in this block.
                                            mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUImportResult)));
                                            if (ErrorCode.parseCodeColor(mGDSUImportResult)) {
                                                // 设置颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                // 设置颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSUImportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == 2) {
                // 远程导入配置文件
                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 2, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询90次
                int executeOneSecond = 1000;
                // Remote import polls every 400 ms for up to 90 ticks, about 36 s. It uses -3 as
                // the pending sentinel for both the task id and the result.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSRemoteImportRequestResult != 0) {
                            if (mGDSRemoteImportTaskId == -3) {
                                // After a nonzero request result with the task id still at -3, it
                                // gives up after 10 one-second waits.
                                if (incrementNumber == 10) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mRemoteImportConfigErrorInfoTextView
                                                    .setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteImportRequestResult)));
                                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        // 隐藏加载框
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // Progress over 90 ticks: i = 45 gives 50 and i = 89 gives 98.
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 90);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 90) {
                                    // 设置远程导入按钮为可点击
                                    mConfigFileView.mRemoteImportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_import_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠400毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10 * 4);
                            // Any value other than -3 ends the poll. The first check comes after
                            // 400 ms.
                            if (mGDSRemoteImportResult != -3) {
                                // 设置远程导入按钮可点击
                                mConfigFileView.mRemoteImportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // Success is decided by equality with SUCCESS, not by
                                            // parseCodeColor. On success the text for
                                            // TASK_COMPLETE is shown in place of the text for the
                                            // result code.
                                            if (mGDSRemoteImportResult == ErrorCode.SUCCESS.getCode()) {
                                                // 显示导入成功
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
                                                // 设置颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteImportResult)));
                                                // 设置颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSRemoteImportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == 3) {
                // 远程导出配置文件
                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 2, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询180次
                int executeOneSecond = 1000;
                // Remote export polls every 400 ms for up to 180 ticks, about 72 s, with -4 as the
                // pending sentinel. The wait on a pending task id is 15 one-second passes here,
                // not 10.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSRemoteExportRequestResult != 0) {
                            if (mGDSRemoteExportTaskId == -4) {
                                if (incrementNumber == 15) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mRemoteExportConfigErrorInfoTextView
                                                    .setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteExportRequestResult)));
                                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        // 隐藏加载框
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // Progress over 180 ticks: i = 90 gives 50 and i = 179 gives 99.
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 180);
                                // 显示当前进度
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the block runs later on the
                                        // handler, after the worker's own check.
                                        if (mMainActivity != null) {
                                            mMainActivity.setGDSLoadingProgress(process);
                                        }
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 180) {
                                    // 设置远程导出按钮为可点击
                                    mConfigFileView.mRemoteExportConfigImageView.setClickable(true);

                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_export_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                                // 恢复默认值
                                                resetConfigValue();
                                            }
                                        }
                                    });

                                    // On this timeout resetConfigValue runs only inside the posted
                                    // block, and only when mMainActivity is non-null. The worker
                                    // thread does not call it before returning.
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠400毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10 * 4);
                            // Any value other than -4 ends the poll.
                            if (mGDSRemoteExportResult != -4) {
                                // 设置远程导出按钮可点击
                                mConfigFileView.mRemoteExportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // As in remote import, equality with SUCCESS picks the
                                            // TASK_COMPLETE text and the success colour.
                                            if (mGDSRemoteExportResult == ErrorCode.SUCCESS.getCode()) {
                                                // 显示导出成功
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
                                                // 设置颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteExportResult)));
                                                // 设置颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSRemoteExportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == 4) {
                // 升级
                for (int i = 0, incrementNumber = 0; ; ) {
                    // The upgrade branch shows no dialog at its start. It polls once a second for
                    // up to 90 ticks, about 90 s, with -5 as the pending sentinel. It waits 15 s
                    // on a pending task id.
                    try {
                        // 等待升级请求结果
                        if (mGDSUUpgradeRequestResult != 0) {
                            // After 15 one-second waits the error shown is UNSTABLE_NET, not
                            // EXECUTION_FAILED as in the file branches.
                            if (mGDSUUpgradeTaskId == -5) {
                                if (incrementNumber == 15) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 隐藏加载框
                                            if (mMainActivity != null) {
                                                mMainActivity.hideUpgradeLoadingDialog();
                                            }
                                            // 显示网络不稳定
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.UNSTABLE_NET.getCode())));
                                            // 设置颜色
                                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(1000);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // 隐藏加载框
                                        if (mMainActivity != null) {
                                            mMainActivity.hideUpgradeLoadingDialog();
                                        }
                                        // 显示当前升级执行结果
                                        mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(
                                                ErrorCode.parseCode(mGDSUUpgradeRequestResult)));
                                        // 设置颜色
                                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    }
                                });

                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // 每秒显示一次进度
                            // 计算出进度
                            final int process = (int) ((double) i * 100 / 90);

                            // 运行在主线程
                            mUpdateHandler.post(new ShowUpgradeScheduleRunnable(process));
                            // 超时,直接提示超时
                            if (i >= 90) {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // 隐藏加载框
                                            if (mMainActivity != null) {
                                                mMainActivity.hideUpgradeLoadingDialog();
                                            }
                                            // 显示当前升级执行结果
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                                            // 设置颜色
                                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        }
                                    }
                                });

                                // 恢复默认值
                                resetConfigValue();
                                // At i = 90 the progress posted just before is 100. So
                                // ShowUpgradeScheduleRunnable sets the upgrade error code to 0
                                // ahead of the timeout text.
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                            // 睡眠1秒钟
                            TimeUnit.SECONDS.sleep(1);
                            // The result check comes after a full one-second sleep. Any value
                            // other than -5 ends the upgrade poll.
                            if (mGDSUUpgradeResult != -5) {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // 显示当前升级执行结果
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(
                                                    ErrorCode.parseCode(mGDSUUpgradeResult)));
                                            // Only the colour depends on parseCodeColor here. No
                                            // code is passed to a dialog in this branch.
                                            if (ErrorCode.parseCodeColor(mGDSUUpgradeResult)) {
                                                // 设置颜色
                                                mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                            } else {
                                                // 设置颜色
                                                mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            }
                                            // 恢复默认值
                                            resetConfigValue();

                                        }
                                    }
                                });

                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                // 隐藏加载框
                                if (mMainActivity != null) {
                                    // The hide call is made on this polling thread right after the
                                    // post, so it can run before the posted result block does.
                                    mMainActivity.hideUpgradeLoadingDialog();
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            }
        }
    }

    /**
     * 辅助类,用于更新升级进度
     */
    private class ShowUpgradeScheduleRunnable implements Runnable {

        // 升级进度
        private int mProgress;

        /**
         * Each instance keeps the progress computed when it was created. Posts queued from
         * successive ticks therefore keep their own numbers.
         */
        public ShowUpgradeScheduleRunnable(int process) {
            mProgress = process;
        }

        @Override
        public void run() {
            // Does nothing once mMainActivity is null.
            if (mMainActivity != null) {
                mMainActivity.setUpgradeProgress(mProgress);
                // A progress of 100 or more also sets the upgrade error code to 0. In the upgrade
                // poll this happens at i = 90, the same pass that times out.
                if (mProgress >= 100) {
                    // 进度完成时错误码置为0
                    mMainActivity.setUpgradeErrorCode(0);
                }
            }
        }
    }

}
