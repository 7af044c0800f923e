/*
 * Defines the numeric status codes as an enum, and maps raw int codes to string resource ids and
 * to a boolean flag. Each constant holds one int, and getCode exposes it. parseCode and
 * parseCodeColor both switch on a plain int rather than on an ErrorCode, so a constant has to be
 * passed as its getCode() value. The two switches are kept by hand and do not list the same codes,
 * and neither one reads the enum's constants.
 */
package com.prirotor.mdvr.direct.common;

import com.prirotor.mdvr.direct.R;

/**
 * The constants are not in numeric order and mix hex and decimal literals; every value is
 * distinct, but nothing enforces this. A new constant needs matching cases added by hand to
 * parseCode and parseCodeColor, or it falls into their default branches.
 */
public enum ErrorCode {
    /**
     * The value -256 has no case in parseCode, so it resolves to R.string.UNKNOW there; it is also
     * absent from parseCodeColor's list, which makes that method return true for it.
     */
    IMPORT_EXPORT_CAMERA_ERROR(-256),//相机异常
    /**
     * 0x00FFFFFF is 16777215, far outside the small status range, so it cannot collide with the
     * sequential codes. parseCode has its own case for it, and parseCodeColor returns true for it
     * through the default branch.
     */
    EXECUTING(0x00FFFFFF),//执行中
    /**
     * Code 0 maps to R.string.EXECUTION_SUCCESS in parseCode, not to a resource named SUCCESS. It
     * is not in parseCodeColor's list, so that method returns true for it.
     */
    SUCCESS(0x00),
    GET_FAILED(0x01),
    IDENTIFICANTION_FAILURE(0x02),//鉴权错误
    AUTHENTICATION_TIMEOUT(0x03),//鉴权超时
    VALIDATION_FAILURE(0x04),//校验失败
    NAME_OR_PASSWORD_FAILED(0x05),//用户名或密码错误
    EXECUTION_FAILED(0x06),//执行失败
    ANALYZE_PROTOCOL_FAILED(0x07),//解析协议失败
    CONNECT_MEDIA_SERVER_FAILED(0x08),//连接媒体服务器失败
    REGISTER_MEDIA_LINK_FAILED(0x09),//注册媒体链路失败
    CREATE_MEDIA_TRANSFERTHREAD_FAILED(0x0A),//创建媒体传输线程失败
    NOT_SUPPORT_FUNCTION(0x0B), //请求不支持的功能
    ALLOCATE_MEMORY_FAILED(0x0C),      //分配内存失败
    NOT_MATCH_RESULTS(0x0D),            //无匹配搜索结果
    UNSTABLE_NET(0x0E),                   //网络不稳定
    CONNECT_EMAIL_SERVER_FAILED(0x0F),  //连接邮件服务器失败
    TIME_FAILED(0x10),                    //时间重复
    FORCE_OFFLINE_FAILED(0x11),         //强制用户下线错误
    NO_RIGHT(0x12),                        //用户无权限
    FORCED_OFFLINE_BY_LOW_RIGHT(0x13),  //用户权限不足被强制下线
    ADD_NEW_USER_FAILED(0x14),            //新增用户失败
    THE_SAME_USER_NAME(0x15),           //与已存在用户名相同
    EDIT_USER_FAILED(0x16),                //编辑用户失败
    DELETE_USER_FAILED(0x17),            //删除用户失败
    TOO_MANY_USERS_ONLINE(0x18),       //在线用户多
    TASK_EXIST(0x19),                    //任务存在
    LACK_OF_RESOURCE_OR_TASK_FULL(0x1A),//资源缺乏或者任务饱和
    CHANNEL_ILLEGAL(0x1B),                //通道号非法
    UNCODED(0x1C),                       //未编码
    NOT_SUPPORT_THE_MAIN_STREAM(0x1D),  //不支持主码流
    NOT_SUPPORT_THE_SUB_STREAM(0x1E),    //不支持子码流
    NOT_SUPPORT_THE_MOBLIE_STREAM(0x1F), //不支持移动码流
    START_REALTIME_PREVIEW_FAILED(0x20),  //启动实时监视失败
    FILE_IS_NOT_EXIST(0x21),             //文件不存在
    GET_THE_UPGRADE_FILE_PATH_FAILED(0x22),//获取升级文件路径失败
    RECEIVE_THE_UPGRADE_FILE_FAILED(0x23), //接收升级压缩包失败
    CHECK_UPGRADE_FILE_FAILED(0x24),       //检查升级压缩包失败
    OPEN_UPGRADE_FILE_FAILED(0x25),        //打开升级压缩包失败
    CATCH_PICTURE_FAILED(0x26),            //抓拍图片失败
    SEND_DATA_FAILED(0x27),                //发送数据失败
    NO_TASK(0x28),                          //无任务
    /**
     * 0x29 is 41, which has no case in parseCode; the default branch returns R.string.UNKNOW, so
     * the result matches the name anyway. 41 is in parseCodeColor's list, so that method returns
     * false for it.
     */
    UNKNOW(0x29),    //未知错误
    PARAM_ERROR(0x2A),//参数错误
    TIME_ERROR(0x2B),//时间跨度错误
    LINK_TIME_OUT(0x2C),//链接服务器超时
    SOME_ONE_OPERTAING(0x2D),//有其他用户正在操作
    OPERATE_SO_MUCH(0x2E),//操作过于频繁
    TESTING(0x2F),//测试中
    SENDER_ADDR_ERROR(0x30),//发送者地址错误
    RECVER_ADDR_ERROR(0x31),//接收者地址错误
    SERVER_PARAM_ERROR(0x32),//服务器参数错误
    GET_DATA_FAILED(0x33),//获取数据失败
    START_PLAYBACK_FAILED(0x34),//开始回放失败
    STOP_PLAKBACK_FAILEB(0x35),//停止回放失败
    SEEK_FAILED(0x36),//拖动失败
    TOO_MUCH_USER_UPGRADE(0x37),//太多用户升级，请稍后再试
    NO_ROGHT(0x38),//没有权限
    VISION_IS_SAME(0x39),//版本号相同
    IS_UPGRADING(0x3a),//正在升级
    PORT_IS_ERROR(0x3b),//端口错误
    WIFI_MODE_IS_NOT_EXIST(0x3c),//wifi模式不存在
    WIFI_IS_CLOSE(0x3d),//wifi未开启
    LINKING(0x3e),//链接中
    USER_MAC_ILLEGAL(0x3f),//用户mac不合法
    PERMISSION_DENIED(0x40),//权限不足
    MEDIA_LINK_EXIST(0x41),//媒体链路已存在
    DEV_IS_NOT_EXIST(0x42),//设备不存在
    AUDIO_ENCODE_FAILED(0x43),//音频编码失败
    AUDIO_DECODE_FAILED(0x44),//音频解码失败
    START_TALK_FAILED(0x45),//开始对讲失败
    DOWN_LOG_FAILED(0x46),//日志下载失败
    TESTING2(0x47),//测试中
    TEST_FAILED(0x48),//测试失败
    TEST_SUCCESS(0x49),//测试成功
    GET_VALID_IP(0x4a),//获取有效的IP地址
    EXPORT_PARAM_FAILED(0x4b),//导出参数失败
    IMPORT_PARAM_FAILED(0x4c),//导入参数失败
    CHECK_PARAM_FAILED(0x4d),//校验参数失败
    CONFIGUE_NET_FAILED(0x4e),//配置网络失败
    RESUBMITTED(0x4f),//重复提交
    CONNECT_CENTER_SERVER_FAILED(0x50),//连接中心服务器失败
    ANALYSING_CMD(0x51),//指令分析中
    NO_EXIST_REMOUTE_DEV(0x52),//不存在远程设备
    LOGIN_FTP_SERVER_FAILED(0x53),//登陆ＦＴＰ服务器失败
    DOWN_UPGRADE_FILE_SUCCESS(0x54),//下载升级文件成功
    NO_ENOUGH_HDD(0x55),//存储介质空间不够，不能格式化
    HDD_PROTECT(0x56),//存储介质被保护，不能格式化
    EXPORTING(0x57),//导出中
    TASK_COMPLETE(0x58),//任务完成
    TASK_REFUSED(0x59),//任务被拒绝，现在升级任务指定的时间段，不在升级时段
    /**
     * A negative value placed between 0x59 and 0x60; parseCode and parseCodeColor each handle -100
     * with an explicit case.
     */
    EXPORT_CANCEL(-100),//取消导出
    /**
     * 0x60 is 96, so the constants jump from 89 to 96; parseCode still maps 90 to 95 to resources
     * even though no constant carries those values.
     */
    NO_DELETE_DATA(0x60),//无删除数据
    DELETE_IS_READY(0x61),//删除已就绪
    IS_DELETING(0x62),//删除中
    /**
     * From here the literals switch to decimal. 109 is skipped, and it also has no case in
     * parseCode, so it falls to R.string.UNKNOW there.
     */
    LOGIN_EXPIRED(100),                   //登录已过期
    TIMESHIFT_TASK_DELETE(101),           //在录播时，任务被删除
    FAIL_TO_RECV_MAINTAINRECORD(102),     //接收解录播数据失败
    FILE_EXISTED(103),                    //该文件已存在
    FAIL_TO_CREATE_FILE(104),             //文件创建失败
    NO_USB_FLASH_DISK(105),              //没有检查到usb闪存盘
    USB_DISK_WR_FAILED(106),              //usb盘读写失败
    NO_NEEDFILE_IN_USB_DISK(107),          //usb盘中没有所需的文件
    NO_HWCONFIG_TABLE(108),               //配件信息表为空
    IMPORT_HWTABLE_FAILED(110),           //导入配件表失败
    MODIFY_INITIAL_PWD(111),              //请更改初始密码
    SAME_NEWPWD_FAILED(112),            //相同密码修改失败
    SAME_NEWPWD_OLDPWD(113),              //新密码与原密码相同
    SAME_NEWPWD_INITIAL(114),             //新密码与初始密码相同
    /**
     * 0x270f equals 9999, which is why parseCodeColor's case 9999 covers this constant.
     */
    OPERATE_OVERTIME(0x270f),             //操作超时
    /**
     * 0x73 is 115, which continues directly after the decimal 114 above; 0x74 to 0x79 are 116 to
     * 121.
     */
    FUNCTION_HAS_DISABLED(0x73),            //权限被禁用
    TASK_IS_RUNNING(0x74),                      //任务正在进行
    DOWNLOAD_FAILED_P2_NO_SD(0x75),     //P2:下载失败，无SD卡或者没有录像
    P2_SD_NO_VALID_DATA(0x76),                //P2:所选日期没有有效数据
    ROUTE_CREATE_FAILED(0x77),                //设置路由失败
    TASK_IS_CANCELED(0x78),                    //任务被取消
    NO_VIDEO_DOWNLOADED_OUTSIDE_THE_FENCE(0x79),                    //该时间段无视频数据可下载
    //人脸比对
    SAME_DRIVER(0x80),                    //相同司机
    /**
     * The constant above this one, SAME_DRIVER, is 0x80 = 128; parseCode maps 128 to
     * R.string.driver_id_exist, not to a resource named after that constant. 0x81 to 0x84 are 129
     * to 132.
     */
    FACE_COMPARE_DISABLE(0x81),                    //人脸比对功能被禁用
    //任务熄火锁车
    ENCRYPTION_KEY_VERIFY_FAILED(0x82),                    //解析错误，密钥不匹配
    MISMATCHING_ENCRYPTION_KEY (0x83),                    //不匹配的密钥
    DEVICE_IS_LOCK (0x84),                    //单片机锁车
    ;
    /**
     * Set once by the constructor and never changed afterwards; getCode is the only reader.
     */
    private int value;

    /**
     * Enum constructors are implicitly private, so the only instances are the constants listed
     * above.
     */
    ErrorCode(int value) {
        this.value = value;
    }

    /**
     * Returns the raw int code, which is the form parseCode and parseCodeColor expect as input.
     */
    public int getCode() {
        return value;
    }

    /**
     * Returns a string resource id, not text; the caller resolves it through a Context or
     * Resources. Example: parseCode(ErrorCode.EXECUTION_FAILED.getCode()) passes 6 and returns
     * R.string.EXECUTION_FAILED. Any int that is not listed, such as 41, 109, 122 or -256, returns
     * R.string.UNKNOW, so the method never throws and never returns an invalid id.
     */
    public static int parseCode(int code) {
        // A switch on int compiles each case against a constant, so reordering cases does not
        // change results. A duplicate case label would fail compilation rather than shadow an
        // earlier case.
        switch (code) {
            case 0:
                return R.string.EXECUTION_SUCCESS;
            case 1:
                return R.string.GET_FAILED;
            case 2:
                return R.string.IDENTIFICANTION_FAILURE;
            case 3:
                return R.string.AUTHENTICATION_TIMEOUT;
            case 4:
                return R.string.VALIDATION_FAILURE;
            case 5:
                return R.string.NAME_OR_PASSWORD_FAILED;
            case 6:
                return R.string.EXECUTION_FAILED;
            case 7:
                return R.string.ANALYZE_PROTOCOL_FAILED;
            case 8:
                return R.string.CONNECT_MEDIA_SERVER_FAILED;
            case 9:
                return R.string.REGISTER_MEDIA_LINK_FAILED;
            case 10:
                return R.string.CREATE_MEDIA_TRANSFERTHREAD_FAILED;
            case 11:
                return R.string.NOT_SUPPORT_FUNCTION;
            case 12:
                return R.string.ALLOCATE_MEMORY_FAILED;
            case 13:
                return R.string.NOT_MATCH_RESULTS;
            case 14:
                return R.string.UNSTABLE_NET;
            case 15:
                return R.string.CONNECT_EMAIL_SERVER_FAILED;
            case 16:
                return R.string.TIME_FAILED;
            case 17:
                return R.string.FORCE_OFFLINE_FAILED;
            case 18:
                return R.string.NO_RIGHT;
            case 19:
                return R.string.FORCED_OFFLINE_BY_LOW_RIGHT;
            case 20:
                return R.string.ADD_NEW_USER_FAILED;
            case 21:
                return R.string.THE_SAME_USER_NAME;
            case 22:
                return R.string.EDIT_USER_FAILED;
            case 23:
                return R.string.DELETE_USER_FAILED;
            case 24:
                return R.string.TOO_MANY_USERS_ONLINE;
            case 25:
                return R.string.TASK_EXIST;
            case 26:
                return R.string.LACK_OF_RESOURCE_OR_TASK_FULL;
            case 27:
                return R.string.CHANNEL_ILLEGAL;
            case 28:
                return R.string.UNCODED;
            case 29:
                return R.string.NOT_SUPPORT_THE_MAIN_STREAM;
            case 30:
                return R.string.NOT_SUPPORT_THE_SUB_STREAM;
            case 31:
                return R.string.NOT_SUPPORT_THE_MOBLIE_STREAM;
            case 32:
                return R.string.START_REALTIME_PREVIEW_FAILED;
            case 33:
                return R.string.FILE_IS_NOT_EXIST;
            case 34:
                return R.string.GET_THE_UPGRADE_FILE_PATH_FAILED;
            case 35:
                return R.string.RECEIVE_THE_UPGRADE_FILE_FAILED;
            case 36:
                return R.string.CHECK_UPGRADE_FILE_FAILED;
            case 37:
                return R.string.OPEN_UPGRADE_FILE_FAILED;
            case 38:
                return R.string.CATCH_PICTURE_FAILED;
            case 39:
                return R.string.SEND_DATA_FAILED;
            case 40:
                return R.string.NO_TASK;
            // There is no case 41 here; that value reaches the default branch, which returns the
            // same R.string.UNKNOW.
            case 42:
                return R.string.PARAM_ERROR;
            case 43:
                return R.string.TIME_ERROR;
            case 44:
                return R.string.LINK_TIME_OUT;
            case 45:
                return R.string.SOME_ONE_OPERTAING;
            case 46:
                return R.string.OPERATE_SO_MUCH;
            case 47:
                return R.string.TESTING;
            case 48:
                return R.string.SENDER_ADDR_ERROR;
            case 49:
                return R.string.RECVER_ADDR_ERROR;
            case 50:
                return R.string.SERVER_PARAM_ERROR;
            case 51:
                return R.string.GET_DATA_FAILED;
            case 52:
                return R.string.START_PLAYBACK_FAILED;
            case 53:
                return R.string.STOP_PLAKBACK_FAILEB;
            case 54:
                return R.string.SEEK_FAILED;
            case 55:
                return R.string.TOO_MUCH_USER_UPGRADE;
            case 56:
                return R.string.NO_ROGHT;
            case 57:
                return R.string.VISION_IS_SAME;
            case 58:
                return R.string.IS_UPGRADING;
            case 59:
                return R.string.PORT_IS_ERROR;
            case 60:
                return R.string.WIFI_MODE_IS_NOT_EXIST;
            case 61:
                return R.string.WIFI_IS_CLOSE;
            case 62:
                return R.string.LINKING;
            case 63:
                return R.string.USER_MAC_ILLEGAL;
            case 64:
                return R.string.PERMISSION_DENIED;
            case 65:
                return R.string.MEDIA_LINK_EXIST;
            case 66:
                return R.string.DEV_IS_NOT_EXIST;
            case 67:
                return R.string.AUDIO_ENCODE_FAILED;
            case 68:
                return R.string.AUDIO_DECODE_FAILED;
            case 69:
                return R.string.START_TALK_FAILED;
            case 70:
                return R.string.DOWN_LOG_FAILED;
            case 71:
                return R.string.TESTING2;
            case 72:
                return R.string.TEST_FAILED;
            case 73:
                return R.string.TEST_SUCCESS;
            case 74:
                return R.string.GET_VALID_IP;
            case 75:
                return R.string.EXPORT_PARAM_FAILED;
            case 76:
                return R.string.IMPORT_PARAM_FAILED;
            case 77:
                return R.string.CHECK_PARAM_FAILED;
            case 78:
                return R.string.CONFIGUE_NET_FAILED;
            case 79:
                return R.string.RESUBMITTED;
            case 80:
                return R.string.CONNECT_CENTER_SERVER_FAILED;
            case 81:
                return R.string.ANALYSING_CMD;
            case 82:
                return R.string.NO_EXIST_REMOUTE_DEV;
            case 83:
                return R.string.LOGIN_FTP_SERVER_FAILED;
            case 84:
                return R.string.DOWN_UPGRADE_FILE_SUCCESS;
            case 85:
                return R.string.NO_ENOUGH_HDD;
            case 86:
                return R.string.HDD_PROTECT;
            case 87:
                return R.string.EXPORTING;
            case 88:
                return R.string.TASK_COMPLETE;
            case 89:
                return R.string.TASK_REFUSED;
            // Cases 90 to 95 handle codes that have no ErrorCode constant, so these codes can only
            // arrive as raw ints.
            case 90:
                return R.string.STOP_NET_UPGRADE;
            case 91:
                return R.string.PLAY_BACK_DATA_OVER;
            case 92:
                return R.string.CALLING;
            case 93:
                return R.string.CALL_FAILED;
            case 94:
                return R.string.NOT_SUPPORT_NETTYPE;
            case 95:
                return R.string._3G4G_START_UPGRADING;
            case 96:
                return R.string.NO_DELETE_DATA;
            case 97:
                return R.string.DELETE_IS_READY;
            case 98:
                return R.string.IS_DELETING;
            // There is no case 99; the sequence resumes at 100 (LOGIN_EXPIRED), and 99 falls to
            // the default branch.
            case 100:
                return R.string.LOGIN_EXPIRED;
            case 101:
                return R.string.TIMESHIFT_TASK_DELETE;
            case 102:
                return R.string.FAIL_TO_RECV_MAINTAINRECORD;
            case 103:
                return R.string.FILE_EXISTED;
            case 104:
                return R.string.FAIL_TO_CREATE_FILE;
            case 105:
                return R.string.NO_USB_FLASH_DISK;
            case 106:
                return R.string.USB_DISK_WR_FAILED;
            case 107:
                return R.string.NO_NEEDFILE_IN_USB_DISK;
            case 108:
                return R.string.NO_HWCONFIG_TABLE;
            case 110:
                return R.string.IMPORT_HWTABLE_FAILED;
            case 111:
                return R.string.MODIFY_INITIAL_PWD;
            case 112:
                return R.string.SAME_NEWPWD_FAILED;
            case 113:
                return R.string.SAME_NEWPWD_OLDPWD;
            case 114:
                return R.string.SAME_NEWPWD_INITIAL;
            case 115:
                return R.string.FUNCTION_HAS_DISABLED;
            case 116:
                return R.string.TASK_IS_RUNNING;
            case 117:
                return R.string.DOWNLOAD_FAILED_P2_NO_SD;
            case 118:
                return R.string.P2_SD_NO_VALID_DATA;
            case 119:
                return R.string.ROUTE_CREATE_FAILED;
            case 120:
                return R.string.TASK_IS_CANCELED;
            case 121:
                return R.string.NO_VIDEO_DOWNLOADED_OUTSIDE_THE_FENCE;
            // 128 is the value of SAME_DRIVER, but the resource returned here is driver_id_exist.
            case 128:
                return R.string.driver_id_exist;
            case 129:
                return R.string.FACE_COMPARE_DISABLE;
            case 130:
                return R.string.ENCRYPTION_KEY_VERIFY_FAILED;
            case 131:
                return R.string.MISMATCHING_ENCRYPTION_KEY;
            case 132:
                return R.string.DEVICE_IS_LOCK;
            // 0x270f (9999) is OPERATE_OVERTIME; a hex label and a decimal label name the same
            // int, as in parseCodeColor's case 9999.
            case 0x270f:
                return R.string.OPERATE_OVERTIME;
            case 0x00FFFFFF:
                return R.string.EXECUTING;
            // -1 has no ErrorCode constant but gets its own resource, SEND_FAILED; parseCodeColor
            // also lists it.
            case -1:
                return R.string.SEND_FAILED;
            case -100:
                return R.string.EXPORT_CANCEL;
            // This branch catches every unlisted int, including negative values other than -1 and
            // -100.
            default:
                return R.string.UNKNOW;
        }
    }

    /**
     * 是否需要颜色标记
     */
    public static boolean parseCodeColor(int code) {
        // Every listed code returns false and every other int returns true, so any code not named
        // below, including future ones, defaults to true. Example: parseCodeColor(6) returns
        // false, while parseCodeColor(0) and parseCodeColor(0x00FFFFFF) return true.
        switch (code) {
            // All these labels fall through to the single return false at the end; adding a label
            // anywhere in this run gives that code a false result.
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18://用户无权限
            case 19://用户权限不足被强制下线
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            // 58 (IS_UPGRADING) is missing from the run, so it returns true.
            case 59:
            case 60:
            case 61:
            // 62 (LINKING) is skipped here, so it reaches the default branch and returns true.
            case 63:
            case 64:
            // 65 (MEDIA_LINK_EXIST) is not listed and returns true.
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            // 71 (TESTING2), 73 (TEST_SUCCESS) and 74 (GET_VALID_IP) are left out of the run, so
            // each returns true.
            case 72:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            // 81 (ANALYSING_CMD) is not listed and returns true.
            case 82:
            case 83:
            // 84 (DOWN_UPGRADE_FILE_SUCCESS) is skipped here, so it returns true.
            case 85:
            case 86:
            case 87:
            // 88 (TASK_COMPLETE) is missing, so it returns true; from 89 the run is unbroken
            // through 108.
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            // 99 is listed here and returns false, even though parseCode has no case for it.
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            // 109 and 122 to 127 are absent, so they return true; 128 to 132 cover the
            // face-compare and key and lock constants.
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case -100:
            // 9999 is OPERATE_OVERTIME (0x270f), written in decimal here.
            case 9999:
                return false;
            // This branch returns true, and it is the only path that does; it covers 0,
            // 0x00FFFFFF, -256 and the skipped values noted above.
            default:
                return true;
        }
    }
}
