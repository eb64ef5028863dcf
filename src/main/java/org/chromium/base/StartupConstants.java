/*
 * Defines the integer codes that startup-timing code exchanges: stat keys, task ids, async result
 * codes, startup policy flags and method ids. Each group sits in its own nested holder of
 * compile-time constants. The only methods are log overloads that all end in an empty body and a
 * task lookup that returns null, so the class keeps no state and needs no call order. Every code
 * is a plain int, so two places exchanging one must agree on its exact value. Renumbering a
 * constant here changes what that number means to both sides.
 */
package org.chromium.base;

/**
 * All members are static, so everything is reached through the class name or a nested holder name,
 * never through an instance.
 */
public final class StartupConstants {
    /**
     * Keys run from 0x01 to 0xFB, and each value is used exactly once. Declaration order does not
     * always follow numeric order. Most keys come in BEGIN/END pairs with adjacent values, BEGIN
     * first, and the exceptions are noted below. A new key should take the current COUNT value,
     * and COUNT should then move up by one, so no existing key gets duplicated.
     */
    public static class StatKey{
        /**
         * Numbering starts at 1, and no stat key in this holder takes the value 0.
         */
        public static final int SDK_SETUP_START_STAMP      = 0x001;
        public static final int SDK_SETUP_START_STAMP_REALTIME     = 0x002;
        public static final int PROCESS_START_STAMP         = 0x003;
        /**
         * IN/OUT play the role that BEGIN/END play elsewhere: 0x004 and 0x005 are consecutive,
         * with IN first.
         */
        public static final int PROCESS_FIRST_CREATE_WEBVIEW_IN     = 0x004;
        public static final int PROCESS_FIRST_CREATE_WEBVIEW_OUT    = 0x005;
        /**
         * From here on, a BEGIN key and its END key differ by 1, for example 0x006 and 0x007.
         */
        public static final int BROWSER_SETUP_TASK_BEGIN             = 0x006;
        public static final int BROWSER_SETUP_TASK_END         = 0x007;
        public static final int SDK_SETUP_TASK_BEGIN             = 0x008;
        public static final int SDK_SETUP_TASK_END         = 0x009;
        /**
         * The spelling changes from three hex digits to two here. 0x0A is the same int as 0x00A,
         * so the number of digits carries no meaning anywhere in this holder.
         */
        public static final int THINENV_TASK_BEGIN             = 0x0A;
        public static final int THINENV_TASK_END         = 0x0B;
        public static final int TRY_ENV_BEGIN                         = 0x0C;
        public static final int TRY_ENV_END                         = 0x0D;
        public static final int LIBRARY_TASK_BEGIN              = 0x0E;
        public static final int LIBRARY_TASK_END              = 0x0F;
        public static final int INIT_TASK_BEGIN              = 0x10;
        public static final int INIT_TASK_END              = 0x11;
        /**
         * This stat key's value 0x12 is unrelated to the STARTUP_POLICY_* flag values near the
         * bottom of the class. This is a StatKey slot, while those are bit flags.
         */
        public static final int STARTUP_POLICY              = 0x12;
        /**
         * VERIFY_POLICY, DEX_TO_OAT_POLICY, FIRSTTIME_ODEX and NEED_DECOMPRESS are single keys at
         * 0x13–0x16 with no END partner.
         */
        public static final int VERIFY_POLICY                = 0x13;
        public static final int DEX_TO_OAT_POLICY                = 0x14;
        public static final int FIRSTTIME_ODEX                = 0x15;
        public static final int NEED_DECOMPRESS = 0x16;
        public static final int DECOMPRESS_BEGIN              = 0x17;
        public static final int DECOMPRESS_END                             = 0x18;
        /**
         * Each jar load has three consecutive keys: ASYNC_START, then BEGIN, then END (0x19, 0x1A,
         * 0x1B here, and 0x1C–0x1E for the core jar).
         */
        public static final int LOAD_SHELL_JAR_ASYNC_START      = 0x19;
        public static final int LOAD_SHELL_JAR_BEGIN              = 0x1A;
        public static final int LOAD_SHELL_JAR_END                             = 0x1B;
        public static final int LOAD_CORE_JAR_ASYNC_START        = 0x1C;
        public static final int LOAD_CORE_JAR_BEGIN                = 0x1D;
        public static final int LOAD_CORE_JAR_END                             = 0x1E;
        /**
         * The VERIFY_* and PRELOAD_CORE_CLASS start keys fill the block 0x1F–0x2A. Their END keys
         * fill the later block 0x0D8–0x0E3. Each END equals its start plus 0xB9, for example 0x1F
         * + 0xB9 = 0xD8 (31 + 185 = 216).
         */
        public static final int VERIFY_BUILD_TYPE                      = 0x1F;
        /**
         * Finding this END by adding 1 to VERIFY_BUILD_TYPE would give 0x20, which is
         * VERIFY_VERSION, not this key.
         */
        public static final int VERIFY_BUILD_TYPE_END                     = 0x0D8;
        public static final int VERIFY_VERSION                              = 0x20;
        public static final int VERIFY_VERSION_END                             = 0x0D9;
        public static final int VERIFY_COMPATIABLE                              = 0x21;
        public static final int VERIFY_COMPATIABLE_END                     = 0x0DA;
        public static final int VERIFY_PAK                                      = 0x22;
        public static final int VERIFY_PAK_END                                  = 0x0DB;
        public static final int VERIFY_SHELL_JAR                                          = 0x23;
        public static final int VERIFY_SHELL_JAR_END                  = 0x0DC;
        public static final int VERIFY_BROWSER_IF_JAR				= 0x24;
        public static final int VERIFY_BROWSER_IF_JAR_END			= 0x0DD;
        public static final int VERIFY_CORE_JAR	                                          = 0x25;
        public static final int VERIFY_CORE_JAR_END                  = 0x0DE;
        /**
         * 0x26 + 0xB9 = 0xDF (38 + 185 = 223). The same offset holds for the SIZE, HASH and
         * HASH_QUICK pairs that follow.
         */
        public static final int VERIFY_SO_SIZE_AND_HASH                          = 0x26;
        public static final int VERIFY_SO_SIZE_AND_HASH_END     = 0x0DF;
        public static final int VERIFY_SO_SIZE                          = 0x27;
        public static final int VERIFY_SO_SIZE_END     = 0x0E0;
        public static final int VERIFY_SO_HASH                          = 0x28;
        public static final int VERIFY_SO_HASH_END     = 0x0E1;
        public static final int VERIFY_SO_HASH_QUICK                          = 0x29;
        public static final int VERIFY_SO_HASH_QUICK_END     = 0x0E2;
        /**
         * This is the last pair of the split block: 0x2A + 0xB9 = 0xE3 (42 + 185 = 227).
         */
        public static final int PRELOAD_CORE_CLASS     = 0x2A;
        public static final int PRELOAD_CORE_CLASS_END     = 0x0E3;
        /**
         * Adjacent BEGIN/END pairing resumes at 0x2B, right after the last start key of the split
         * block.
         */
        public static final int INIT_CORE_SO_ENV_BEGIN                                               = 0x2B;
        public static final int INIT_CORE_SO_ENV_END                                                               = 0x2C;
        /**
         * SDK_SETUP_FINISH is a single key at 0x2D with no END partner.
         */
        public static final int SDK_SETUP_FINISH                                                     = 0x2D;
        public static final int CREATE_WEBVIEW_BEGIN                                                     = 0x2E;
        public static final int CREATE_WEBVIEW_END                                                              = 0x2F;
        public static final int INIT_CORE_ENGINE_BEGIN                                                                = 0x30;
        public static final int INIT_CORE_ENGINE_END                                                               = 0x31;
        public static final int INIT_CORE_ENGINE_SO_BEGIN                                                                = 0x32;
        public static final int INIT_CORE_ENGINE_SO_END                                                              = 0x33;
        /**
         * AWBROWSER_PROCESS_*, AWBROWSER_PROCESS_ASYNC_* and AW_BROWSER_PROCESS_LOAD_LIB_* are
         * separately spelled names with separate values (0x34/0x35, 0x5D/0x5E, 0xA0/0xA1). Code
         * must use the exact name it means.
         */
        public static final int AWBROWSER_PROCESS_BEGIN                                                                = 0x34;
        public static final int AWBROWSER_PROCESS_END                                                             = 0x35;
        public static final int START_CHROMIUM_LOCKED_BEGIN                                                             = 0x36;
        public static final int START_CHROMIUM_LOCKED_END                                                            = 0x37;
        public static final int TRY_OBTAIN_DIR_LOCK_BEGIN                                                             = 0x38;
        public static final int TRY_OBTAIN_DIR_LOCK_END                                                            = 0x39;
        public static final int CONTENT_MAIN_START_BEGIN                                                             = 0x3A;
        public static final int CONTENT_MAIN_START_END                                                            = 0x3B;
        public static final int CONTENT_MAIN_RUNNER_INIT_BEGIN                                                             = 0x3C;
        public static final int CONTENT_MAIN_RUNNER_INIT_END                                                            = 0x3D;
        public static final int CONTENT_MAIN_RUNNER_RUN_BEGIN                                                             = 0x3E;
        public static final int CONTENT_MAIN_RUNNER_RUN_END                                                            = 0x3F;
        public static final int RUN_PROCESS_BEGIN                                                             = 0x40;
        public static final int RUN_PROCESS_END                                                            = 0x41;
        public static final int BROWSER_MAIN_RUNNER_INIT_BEGIN                                                             = 0x42;
        public static final int BROWSER_MAIN_RUNNER_INIT_END                                                             = 0x43;
        public static final int PRE_MAIN_MESSAGE_LOOP_START_BEGIN                                                             = 0x44;
        public static final int PRE_MAIN_MESSAGE_LOOP_START_END                                                             = 0x45;
        public static final int MAIN_MESSAGE_LOOP_START_BEGIN                                                             = 0x46;
        public static final int MAIN_MESSAGE_LOOP_START_END                                                             = 0x47;
        public static final int POST_MAIN_MESSAGE_LOOP_START_BEGIN                                                             = 0x48;
        public static final int POST_MAIN_MESSAGE_LOOP_START_END                                                             = 0x49;
        public static final int RUN_STARTUP_TASKS_BEGIN                                                             = 0x4A;
        public static final int RUN_STARTUP_TASKS_END                                                             = 0x4B;
        public static final int RUN_STARTUP_TASKS_ASYNC_BEGIN                                                             = 0x4C;
        public static final int RUN_STARTUP_TASKS_ASYNC_END                                                             = 0x4D;
        public static final int PRE_CREATE_THREADS_BEGIN                                                             = 0x4E;
        public static final int PRE_CREATE_THREADS_END                                                             = 0x4F;
        public static final int CREATE_THREADS_BEGIN                                                             = 0x50;
        public static final int CREATE_THREADS_END                                                             = 0x51;
        public static final int BROWSER_THREADS_STARTED_BEGIN                                                             = 0x52;
        public static final int BROWSER_THREADS_STARTED_END                                                             = 0x53;
        public static final int PRE_MAIN_MESSAGE_LOOP_RUN_BEGIN                                                             = 0x54;
        public static final int PRE_MAIN_MESSAGE_LOOP_RUN_END                                                             = 0x55;
        public static final int WEBVIEW_INIT_FOR_REAL_BEGIN                                                             = 0x56;
        public static final int WEBVIEW_INIT_FOR_REAL_END                                                             = 0x57;
        /**
         * SETUP_CONCURRENCY_ENV and the two RUN_MAIN_THREAD_TASK keys are single markers at
         * 0x58–0x5A, not a BEGIN/END pair.
         */
        public static final int SETUP_CONCURRENCY_ENV                                                                    = 0x58;
        public static final int RUN_MAIN_THREAD_TASK                                                                           = 0x59;
        public static final int RUN_MAIN_THREAD_TASK_ON_MAIN_THREAD                                                  = 0x5A;
        public static final int PRE_START_CORE_ENGINE_BEGIN                                                             = 0x5B;
        public static final int PRE_START_CORE_ENGINE_END                                                             = 0x5C;
        public static final int AWBROWSER_PROCESS_ASYNC_BEGIN                                                             = 0x5D;
        public static final int AWBROWSER_PROCESS_ASYNC_END                                                             = 0x5E;
        /**
         * The value 0x5F does not match TaskId.INIT_ICU (0x05). StatKey and TaskId numbers are
         * separate spaces even where the names overlap.
         */
        public static final int INIT_ICU_BEGIN                                                                                             = 0x5F;
        public static final int INIT_ICU_END                                                                                             = 0x60;
        public static final int INIT_PAK_BEGIN                                                                                             = 0x61;
        public static final int INIT_PAK_END                                                                                             = 0x62;
        /**
         * These five PRE_INIT_* keys are single markers at consecutive values 0x63–0x67, one per
         * resource, with no END partners.
         */
        public static final int PRE_INIT_ICU                                                                                             = 0x63;
        public static final int PRE_INIT_PAK                                                                                             = 0x64;
        public static final int PRE_INIT_NETWORK                                                                                             = 0x65;
        public static final int PRE_INIT_FONT                                                                                             = 0x66;
        public static final int PRE_INIT_GPU                                                                                             = 0x67;
        public static final int TRY_DRAW_FONT_BEGIN                                                                                             = 0x68;
        public static final int TRY_DRAW_FONT_END                                                                                             = 0x69;
        /**
         * EXECUTE_UNFINISHED_TASK at 0x6A is a single marker that comes right before its own
         * BEGIN/END pair at 0x6B/0x6C.
         */
        public static final int EXECUTE_UNFINISHED_TASK                                                                                             = 0x6A;
        public static final int EXECUTE_UNFINISHED_TASK_BEGIN                                                                                             = 0x6B;
        public static final int EXECUTE_UNFINISHED_TASK_END                                                                                             = 0x6C;
        /**
         * The four SANDBOX_* keys are single markers at 0x6D–0x70.
         */
        public static final int SANDBOX_SERVICE_CONNECTED                                                                                             = 0x6D;
        public static final int SANDBOX_PRESETUP_END                                                                                             = 0x6E;
        public static final int SANDBOX_LOADLIB_END                                                                                             = 0x6F;
        public static final int SANDBOX_LAUCHER_START                                                                                             = 0x70;
        /**
         * Declaration order differs from numeric order here: 0x73, 0x74, 0x76–0x79, 0x75, 0x71,
         * 0x72. Taken together they still fill 0x71–0x79 with no gap and no repeat.
         */
        public static final int LOAD_URL                                                                                             = 0x73;
        public static final int LOAD_URL_ON_MAIN_THREAD                                                                                             = 0x74;
        public static final int BROWSER_SERVICE_WORKER_REGISTER                                                                                             = 0x76;
        public static final int BROWSER_SERVICE_WORKER_START                                                                                             = 0x77;
        public static final int BROWSER_SERVICE_WORKER_APP_LOADED                                                                                             = 0x78;
        public static final int BROWSER_SERVICE_WORKER_PAGE_LOADED                                                                                             = 0x79;
        public static final int RENDER_PROCESS_READY                                                                                             = 0x75;
        public static final int FIRST_LOAD_URL                                                                                             = 0x71;
        public static final int FIRST_LOAD_URL_ON_MAIN_THREAD                                                                                             = 0x72;
        public static final int SERVICE_WORKER_REGISTER                                                                                             = 0x7A;
        public static final int SERVICE_WORKER_START                                                                                             = 0x7B;
        /**
         * SERVICE_WORKER_INIT_BEGIN/END (0x7C/0x7D) is the only BEGIN/END pair inside the run of
         * single markers 0x7A–0x7F.
         */
        public static final int SERVICE_WORKER_INIT_BEGIN                                                                                             = 0x7C;
        public static final int SERVICE_WORKER_INIT_END                                                                                             = 0x7D;
        public static final int SERVICE_WORKER_APP_LOADED                                                                                             = 0x7E;
        public static final int SERVICE_WORKER_PAGE_LOADED                                                                                             = 0x7F;
        public static final int TSTART_TIMESTAMP                                                                                             = 0x80;
        public static final int T0                                                                                             = 0x81;
        public static final int T1                                                                                             = 0x82;
        public static final int T2_LAYOUT                                                                                             = 0x83;
        public static final int T2_PAINT                                                                                             = 0x84;
        public static final int T2_TRACE                                                                                             = 0x85;
        public static final int T3                                                                                             = 0x86;
        /**
         * These six keys pair each resource kind's count with its HTTP-cache-hit count, at
         * consecutive values 0x87–0x8C.
         */
        public static final int CSS_COUNT                                                                                             = 0x87;
        public static final int CSS_HIT_HTTP_CACHE_COUNT                                                                                             = 0x88;
        public static final int JS_COUNT                                                                                             = 0x89;
        public static final int JS_HIT_HTTP_CACHE_COUNT                                                                                             = 0x8A;
        public static final int IMG_COUNT                                                                                             = 0x8B;
        public static final int IMG_HIT_HTTP_CACHE_COUNT                                                                                             = 0x8C;
        public static final int ALIPAY_TINY_APP_ID                                                                                             = 0x8D;
        /**
         * 0x90/0x91 are declared before 0x8E/0x8F. Numerically, SETUP_GLOBAL_ONCE comes first, and
         * the range 0x8E–0x91 is still filled once each.
         */
        public static final int INIT_SPECIFIED_TASK_BEGIN                                                                                             = 0x90;
        public static final int INIT_SPECIFIED_TASK_END                                                                                             = 0x91;
        public static final int SETUP_GLOBAL_ONCE_BEGIN                                                                                             = 0x8E;
        public static final int SETUP_GLOBAL_ONCE_END                                                                                             = 0x8F;
        /**
         * THICKENV_TASK_* at 0x92/0x93 is a separate key pair from THINENV_TASK_* at 0x0A/0x0B.
         */
        public static final int THICKENV_TASK_BEGIN                                                           = 0x92;
        public static final int THICKENV_TASK_END                                                           = 0x93;
        public static final int SETUP_CORE_FACTORY_BEGIN                                                           = 0x94;
        public static final int SETUP_CORE_FACTORY_END                                                           = 0x95;
        /**
         * Here too 0x98/0x99 are declared before 0x96/0x97. Together, these four lines cover
         * 0x96–0x99.
         */
        public static final int INIT_NONE_CHROMIUM_BEGIN                                                           = 0x98;
        public static final int INIT_NONE_CHROMIUM_END                                                           = 0x99;
        public static final int INIT_CORE_ENGINE_MULTI_PROCESS_BEGIN                                                           = 0x96;
        public static final int INIT_CORE_ENGINE_MULTI_PROCESS_END                                                           = 0x97;
        public static final int INIT_CORE_ENGINE_NATIVE_BEGIN  = 0x9A;
        public static final int INIT_CORE_ENGINE_NATIVE_END =  0x9B;
        /**
         * This line and the three after it form two pairs: GET_PROVIDER at 0x9C/0x9D and
         * GET_PROVIDER_INIT at 0x9E/0x9F.
         */
        public static final int WEBVIE_FACTORY_GET_PROVIDER_BEGIN  = 0x9C;
        public static final int WEBVIE_FACTORY_GET_PROVIDER_END = 0x9D;
        public static final int WEBVIE_FACTORY_GET_PROVIDER_INIT_BEGIN  = 0x9E;
        public static final int WEBVIE_FACTORY_GET_PROVIDER_INIT_END  = 0x9F;
        /**
         * The leading 0 in 0x0A0 changes nothing: it equals 0xA0, or 160.
         */
        public static final int AW_BROWSER_PROCESS_LOAD_LIB_BEGIN = 0x0A0;
        public static final int AW_BROWSER_PROCESS_LOAD_LIB_END = 0x0A1;
        public static final int GET_SHARE_PREFERENCE_BEGIN = 0x0A2;
        public static final int GET_SHARE_PREFERENCE_END = 0x0A3;
        public static final int FETCH_PACKAGE_INFO_BEGIN = 0x0A4;
        public static final int FETCH_PACKAGE_INFO_END = 0x0A5;
        /**
         * This name matches TaskId.INIT_RESOURCE_PROVIDER, but the value differs (0xA6 vs 0x15).
         * Referring to both unqualified through static imports would be ambiguous, so qualify with
         * the holder name.
         */
        public static final int INIT_RESOURCE_PROVIDER = 0x0A6;
        /**
         * INIT_PROVIDER_ASYNC at 0xA7 is a single marker, followed by its own BEGIN/END pair at
         * 0xA8/0xA9.
         */
        public static final int INIT_PROVIDER_ASYNC = 0x0A7;
        public static final int INIT_PROVIDER_ASYNC_BEGIN = 0x0A8;
        public static final int INIT_PROVIDER_ASYNC_END = 0x0A9;
        public static final int INIT_GLOBAL_SETTINGS_NATIVE = 0x0AA;
        public static final int INIT_GLOBAL_SETTINGS_SDK = 0x0AB;
        public static final int CREATE_THREADS_START_THREAD_BEGIN = 0x0AC;
        public static final int CREATE_THREADS_START_THREAD_END = 0x0AD;
        public static final int BROWSER_CONTEXT_INIT_BEGIN = 0x0AE;
        public static final int BROWSER_CONTEXT_INIT_END = 0x0AF;
        public static final int BROWSER_CONTEXT_PRE_MAIN_ML_RUN_BEGIN = 0x0B0;
        public static final int BROWSER_CONTEXT_PRE_MAIN_ML_RUN_END = 0x0B1;
        public static final int INITIALIZE_MOJO_BEGIN = 0x0B2;
        public static final int INITIALIZE_MOJO_END = 0x0B3;
        public static final int BROWSER_POLICY_CONNECTOR_BEGIN = 0x0B4;
        public static final int BROWSER_POLICY_CONNECTOR_END = 0x0B5;
        public static final int DISPLAY_MANAGER_INIT_BEGIN = 0x0B6;
        public static final int DISPLAY_MANAGER_INIT_END = 0x0B7;
        public static final int PROXY_CHANGE_REG_RECV_BEGIN = 0x0B8;
        public static final int PROXY_CHANGE_REG_RECV_END = 0x0B9;
        public static final int BROWSER_MAIN_PARTS_PRE_CREATE_THREAD_BEGIN = 0x0BA;
        public static final int BROWSER_MAIN_PARTS_PRE_CREATE_THREAD_END = 0x0BB;
        public static final int BROWSER_CONTEXT_INIT_USER_PREF_BEGIN = 0x0BC;
        public static final int BROWSER_CONTEXT_INIT_USER_PREF_END = 0x0BD;
        public static final int AW_CONTENTS_CONSTRUCT_BEGIN = 0x0BE;
        public static final int AW_CONTENTS_CONSTRUCT_END = 0x0BF;
        public static final int AW_CONTENTS_TOP_INIT_BEGIN = 0x0C0;
        public static final int AW_CONTENTS_TOP_INIT_END = 0x0C1;
        public static final int AW_CONTENTS_NATIVE_INIT_BEGIN = 0x0C2;
        public static final int AW_CONTENTS_NATIVE_INIT_END = 0x0C3;
        public static final int AW_CONTENTS_SET_NEW_PTR_BEGIN = 0x0C4;
        public static final int AW_CONTENTS_SET_NEW_PTR_END = 0x0C5;
        public static final int AW_CONTENTS_INIT_VIEW_CORE_BEGIN = 0x0C6;
        public static final int AW_CONTENTS_INIT_VIEW_CORE_END = 0x0C7;
        /**
         * SDK_SETUP_EXCEPTION and SDK_SETUP_MULTICRASH are single keys at 0xC8 and 0xC9.
         */
        public static final int SDK_SETUP_EXCEPTION = 0x0C8;
        public static final int SDK_SETUP_MULTICRASH = 0x0C9;
        /**
         * The four WAIT_* keys at 0xCA–0xCD are single markers with no BEGIN/END form.
         */
        public static final int WAIT_JAVA_LIB_LOAD_FINISHED = 0x0CA;
        public static final int WAIT_VERIFY_SO_HASH_FINISHED = 0x0CB;
        public static final int WAIT_CREATE_PROVIDER_FINISHED = 0x0CC;
        public static final int WAIT_ALL_FINISHED = 0x0CD;
        public static final int INIT_COMMAND_LINE_BEGIN = 0x0CE;
        public static final int INIT_COMMAND_LINE_END = 0x0CF;
        public static final int CONFIG_COMMAND_LINE_BEGIN = 0x0D0;
        public static final int CONFIG_COMMAND_LINE_END = 0x0D1;
        public static final int INIT_PLAT_SUPPORT_LIBRARY_BEGIN = 0x0D2;
        public static final int INIT_PLAT_SUPPORT_LIBRARY_END = 0x0D3;
        public static final int INIT_THREAD_UNSAFE_SINGLETONS_BEGIN = 0x0D4;
        public static final int INIT_THREAD_UNSAFE_SINGLETONS_END = 0x0D5;
        /**
         * DRAIN_STARTUP_TASK_QUEUE_END at 0xD7 is the last value before the block 0xD8–0xE3, which
         * the VERIFY_* and PRELOAD_CORE_CLASS END keys already hold.
         */
        public static final int DRAIN_STARTUP_TASK_QUEUE_BEGIN = 0x0D6;
        public static final int DRAIN_STARTUP_TASK_QUEUE_END = 0x0D7;
        /**
         * Numbering jumps from 0xD7 to 0xE4 because 0xD8–0xE3 are taken by the split END keys
         * declared near the top of this holder.
         */
        public static final int WAIT_WEBVIEW_PARALLEL_FINISHED = 0x0E4;
        public static final int WAIT_WEBVIEW_ASYNC_FINISHED = 0x0E5;
        public static final int SDK_THREAD_FIRST_START = 0x0E6;
        /**
         * SETUP_PRINT_LOG and its two variants are single keys at 0xE7–0xE9.
         */
        public static final int SETUP_PRINT_LOG = 0x0E7;
        public static final int SETUP_PRINT_LOG_FILE_EXIST = 0x0E8;
        public static final int SETUP_PRINT_LOG_CONFIG = 0x0E9;
        public static final int CORE_FACTORY_INIT_SDK_BEGIN = 0x0EA;
        public static final int CORE_FACTORY_INIT_SDK_END = 0x0EB;
        public static final int INIT_MOBILE_WEBKIT_BEGIN			= 0x0EC;
        public static final int INIT_MOBILE_WEBKIT_END			= 0x0ED;
        public static final int INIT_TASK_SETTING_BEGIN			= 0x0EE;
        public static final int INIT_TASK_SETTING_END				= 0x0EF;
        public static final int INIT_UC_PLAYER_BEGIN					= 0x0F0;
        public static final int INIT_UC_PLAYER_END					= 0x0F1;
        public static final int ENV_TASK_READY						= 0x0F2;
        /**
         * Here BEGIN (0xF3) and END (0xF5) are two apart, because READY_TO_CB_EVENT takes 0xF4
         * between them.
         */
        public static final int INIT_TASK_SUCCESS_CB_BEGIN					= 0x0F3;
        public static final int INIT_TASK_READY_TO_CB_EVENT					= 0x0F4;
        public static final int INIT_TASK_SUCCESS_CB_END					= 0x0F5;
        public static final int SDK_SETUP_SUCCESS_CB					= 0x0F6;
        /**
         * From 0xF7 to 0xFB the keys are single entries with no BEGIN/END partner.
         */
        public static final int MAX_STARTUP_THREAD					= 0x0F7;
        public static final int MAX_WAITING_STARTUP_TASK					= 0x0F8;
        public static final int PRIVATE_DATA_DIRECTORY_SUFFIX					= 0x0F9;
        public static final int PREHEAT_INIT_TYPE = 0x0FA;
        public static final int ELAPSE_FROM_APP_STARTUP = 0x0FB;
        /**
         * COUNT is 0xFC (252), one more than the highest key 0xFB (251). A table of COUNT entries
         * indexed by key therefore fits every key, and no key here uses index 0. The next new key
         * takes 0xFC, and COUNT becomes 0xFD.
         */
        public static final int COUNT = 0x0FC;
    }

    /**
     * Ids run from 0x00 to 0x19 with no gap and no repeat, so they also work as indexes 0..25.
     * NONE (-1) falls outside that range. COUNT (0x1A = 26) is both the number of real ids and one
     * past the last one.
     */
    public static class TaskId{
        public static final int LOAD_SDK_SHELL_JAR		= 0x00;
        public static final int LOAD_CORE_JAR					= 0x01;
        public static final int LOAD_CORE_CLASS					= 0x02;
        public static final int VERIFY_JARS					= 0x03;
        public static final int VERIFY_CORE_SO					= 0x04;
        public static final int INIT_ICU					= 0x05;
        public static final int INIT_PAK					= 0x06;
        public static final int INIT_NETWORK					= 0x07;
        public static final int INIT_FONT					= 0x08;
        public static final int INIT_GPU					= 0x09;
        /**
         * The _ABANDON ids at 0x0A and 0x0B are distinct values from INIT_RESOURCE_PROVIDER (0x15)
         * and PRE_INIT_PROVIDER (0x16). A comparison of ids never treats a suffixed and an
         * unsuffixed name as the same task.
         */
        public static final int INIT_RESOURCE_PROVIDER_ABANDON					= 0x0A;
        public static final int PRE_INIT_PROVIDER_ABANDON					= 0x0B;
        public static final int START_CORE_ENGINE					= 0x0C;
        public static final int CREATE_WEBVIEW_PARALLEL					= 0x0D;
        public static final int MAIN_LOOP_PRE_EARLY_INIT					= 0x0E;
        public static final int MAIN_LOOP_PRE_MAIN_MESSAGELOOP_START					= 0x0F;
        public static final int MAIN_LOOP_PRE_CREATE_THREADS					= 0x10;
        public static final int MAIN_LOOP_BROWSER_THREAD_START					= 0x11;
        public static final int BROWSER_CONTEXT_PRE_MAIN_MESSAGE_LOOP_RUN					= 0x12;
        public static final int WEBVIEW_HELPER_COMPLETE					= 0x13;
        public static final int POST_BROWSER_PROCESS_START					= 0x14;
		public static final int INIT_RESOURCE_PROVIDER					= 0x15;
		public static final int PRE_INIT_PROVIDER					= 0x16;
		public static final int PRE_INIT_GLOBALSETTINGS_NATIVE					= 0x17;
        /**
         * PRE_CONTENT_MAIN_START and PRE_START_CORE_ENGINE take 0x18 and 0x19, the highest real
         * ids, directly below COUNT.
         */
        public static final int PRE_CONTENT_MAIN_START					= 0x18;
        public static final int PRE_START_CORE_ENGINE					= 0x19;
        /**
         * NONE is negative, so it can never equal a real id or a valid index. A bounds check such
         * as id >= 0 && id < COUNT rejects it, for example -1 >= 0 is false.
         */
        public static final int NONE						= -1;
        /**
         * This COUNT differs from StatKey.COUNT (0xFC), so qualify it with its holder when both
         * are in scope. A new id takes 0x1A, and COUNT then moves to 0x1B.
         */
        public static final int COUNT						= 0x1A;
    }

    /**
     * SUCCESS is 0 and each failure kind is a distinct positive value from 1 to 3. A test of
     * result > SUCCESS picks out exactly TIMEOUT, FAILED and EXCEPTION. result != SUCCESS would
     * also accept UNVALID, because UNVALID is -1.
     */
    public static class AsyncResultType{
        public static final int SUCCESS = 0x0;
        public static final int TIMEOUT= 0x01;
        public static final int FAILED = 0x02;
        public static final int EXCEPTION = 0x03;
        public static final int UNVALID = -1;
    }

    /**
     * This overload passes a null throwable to the four-argument overload, whose body is empty.
     * The call has no effect whatever the level or message.
     */
    public static final void log(int level, String message){
        log(level, message, null);
    }

    /**
     * This overload supplies -1 as the level, because the caller gave none, then ends in the same
     * empty four-argument overload.
     */
    public static final void log(String message){
        log(-1, message, null);
    }

    /**
     * This overload also ends in the empty four-argument overload with level -1, so calling it has
     * no effect.
     */
    public static final void log(String message, Throwable throwable){
        log(-1, message, null);
    }

    /**
     * Each of the other three log overloads lands here, so this body is the single place where
     * logging behaviour is decided. Level, message and throwable are all ignored, and a null
     * message or throwable raises nothing.
     */
    public static final void log(int level, String message, Throwable throwable){
        // Intentionally a no-op.
    }

    /**
     * This method returns null for every taskId: valid ids such as TaskId.LOAD_CORE_JAR,
     * TaskId.NONE, and any out-of-range value alike. A caller that prints or compares the result
     * has to handle null.
     */
    public static final String getTaskDescription(int taskId){
        return null;
    }

    /**
     * The nonzero flags share no bits, so a policy can combine them with |. For example,
     * VERIFY_ASYNC (1) | LOAD_LIBRARY_ASYNC (2) | CREATE_WEBVIEW_PARALLEL (16) = 19. Then (19 &
     * 16) != 0 shows parallel creation is set, while (19 & 256) == 0 shows
     * DISABLE_PRE_START_CORE_ENGINE is not. NONE is 0, so it sets nothing and tests as absent for
     * every flag.
     */
    public static final int STARTUP_POLICY_NONE							= 0;
    public static final int STARTUP_POLICY_VERIFY_ASYNC					= 1;
    public static final int STARTUP_POLICY_LOAD_LIBRARY_ASYNC			= 2;
    /**
     * 4 << 2 is 16 (binary 10000), a single bit. The values 4 and 8 are not used by any flag here.
     */
    public static final int STARTUP_POLICY_CREATE_WEBVIEW_PARALLEL		= 4 << 2;
    /**
     * 1 << 8 is 256 (bit 8), well clear of the lower flags, so OR-ing it in never changes their
     * tests.
     */
    public static final int STARTUP_POLICY_DISABLE_PRE_START_CORE_ENGINE 		= 1 << 8;


    /**
     * Ids are grouped by hundreds: 100–105 carry STARTUP_STATS_ names and 200–204 carry
     * STARTUP_TASK_ names, so id / 100 gives the group, for example 203 / 100 = 2. The range
     * 100–105 also lies inside the stat-key range: 101 equals 0x65, which is
     * StatKey.PRE_INIT_NETWORK. The holder must therefore be known from context.
     */
    public static class MethodId {
        public static final int STARTUP_STATS_RECORD_TIME						               = 100;
        public static final int STARTUP_STATS_RECORD_TIME_VALUE						       = 101;
        public static final int STARTUP_STATS_RECORD_DELTA						               = 102;
        public static final int STARTUP_STATS_RECORD_VALUE						               = 103;
        public static final int STARTUP_STATS_SET_COMMIT_STAT						           = 104;
        public static final int STARTUP_STATS_GET_STARTUP_STATS						       = 105;
        /**
         * 200 starts the task group. The next new task method would take 205, and a new stats
         * method would take 106, so the two groups stay apart.
         */
        public static final int STARTUP_TASK_GET_POLICY									   = 200;
        public static final int STARTUP_TASK_CREATE_AND_POST						   			   = 201;
        public static final int STARTUP_TASK_CREATE_AND_WAIT						   			   = 202;
        public static final int STARTUP_TASK_PRINT_LOG						   			   = 203;
        public static final int STARTUP_TASK_WAIT_TASK_FINISHED						   			   = 204;
    }
}
