/*
 * Gathers the short protocol numbers that Message subclasses pass to their constructor to mark
 * each message kind; SessionClose2C, for one, passes PN_2C_SESSIONCLOSE. Every value here is
 * distinct, and the largest, 8001, fits easily in a short. Numbers fall into blocks of a thousand
 * and, inside those, mostly into runs of a hundred, so related requests share leading digits.
 */
package com.brivavan.lc2.cmd;

public class ProtocalNo {

    /**
     * Value 0 matches the initializer of Message.procotal.
     */
    public static final short PN_UNKNOWN = 0;

    /**
     * Numbered 2101, inside the 2000 block, even though its prefix differs from the PN_SL_ entries
     * that fill 2001-2004.
     */
    public static final short PN_LS_USERCANDIDATE = 2101;     // Login读取User列表，用于直接登录游戏

    /**
     * The only number below 1000; SessionClose2C is built with it.
     */
    public static final short PN_2C_SESSIONCLOSE = 101;       // 关闭会话

    /**
     * Block 1001-1004 holds the four PN_CL_ requests; the next free number in this run is 1005.
     */
    public static final short PN_CL_USERREGISTER = 1001;      // 新用户注册
    public static final short PN_CL_USERLOGIN = 1002;         // 用户登录
    public static final short PN_CL_USERSOCIAL = 1003;        // 第三方用户登录
    public static final short PN_CL_SELECTSERVER = 1004;      // 选择服务器

    public static final short PN_SL_SERVERJOIN = 2001;         // 通知服务器加入
    public static final short PN_SL_SERVEREXIT = 2002;         // 通知服务器退出
    public static final short PN_SL_SERVERREPORT = 2003;       // 报告服务器状态
    public static final short PN_SL_PLAYERREPORT = 2004;       // 报告玩家在线人数

    /**
     * The 3000 block mixes prefixes: the PRONO_GAME_ entries take 3001-3002, while the PN_CS_ ones
     * start at 3101 in runs of a hundred.
     */
    public static final short PN_CS_HEARTBEAT = 3101;         // 服务器和客户端心跳
    public static final short PN_CS_GMCOMMAND = 3102;         // GM命令
    public static final short PRONO_GAME_GAMEDATAUPDATA = 3001;  // 通知服务器更新数据库游戏数据
    public static final short PRONO_GAME_SOUNDUPDATA = 3002;     // 通知服务器更新数据库音频数据
    public static final short PN_CS_SYNCPLAYERARCHIVE = 3201;  // 客户端和服务器同步玩家数据
    public static final short PN_CS_SYNCPLAYERPOWER = 3202;  // 客户端和服务器同步玩家兵力
    public static final short PN_CS_SYNCPLAYERENERGY = 3203;  // 客户端和服务器同步玩家体力
    /**
     * 3301-3306 continue the sync numbers from 3201-3203 in a separate hundred.
     */
    public static final short PN_CS_SYNCGAINTACTIC = 3301;  // 同步获得战术
    public static final short PN_CS_SYNCGAINMEDAL = 3302;  // 同步获得勋章
    public static final short PN_CS_SYNCQUESTCOMPLETE = 3303;  // 同步天命任务完成
    public static final short PN_CS_SYNCDAILYQUESTCOMPLETE = 3304;  // 同步每日任务完成
    public static final short PN_CS_SYNCEMPIREWELFARE = 3305;  // 同步帝国福利完成
    public static final short PN_CS_SYNCRECOMMENDEDFACTION = 3306;  // 同步阵营推荐

    public static final short PN_CS_SYNCCHATMESSAGE = 3401;   // 服务器推送聊天信息

    /**
     * 7001, 7002 and 8001 are the highest numbers, yet the 4000 block is declared after them, so
     * declaration order is not numeric order.
     */
    public static final short PN_SJ_PLAYERINOUT = 7001;       // 玩家加入退出报告
    public static final short PN_SJ_PLAYERRESOURCE = 7002;    // 玩家资源报告
    public static final short PN_MS_COMMAND = 8001;           // Admin转发命令

    /**
     * Within 4000-4899 the hundreds digit picks the area: 40xx player, 41xx commander, 42xx tower,
     * 43xx module, 44xx tactic, 45xx mission, 46xx athletics, 47xx empire, 48xx quest.
     */
    public static final short PN_CS_COMMANDERBUY = 4101;       // 指挥官培养
    public static final short PN_CS_COMMANDERSET = 4102;       // 指挥官增加
    public static final short PN_CS_COMMANDERCLEAR = 4103;     // 指挥官撤掉

    public static final short PN_CS_PLAYERCREATE = 4001;       // 角色自定义
    public static final short PN_CS_PLAYERENTER = 4002;        // 进入主页
    public static final short PN_CS_PLAYERLEAVE = 4003;        // 离开主页
    public static final short PN_CS_PLAYERCHANGEDISPLAY = 4004;    // 玩家更改名称
    public static final short PN_CS_PLAYERCHANGEFACTION = 4005;    // 玩家更改阵营
    public static final short PN_CS_PLAYERAVATARAPPLY = 4006;      // 玩家头像上传
    public static final short PN_CS_PLAYERAVATARCOMMIT = 4007;     // 玩家头像提交
    public static final short PN_CS_PLAYERGUIDECOMPLETE = 4008;     // 玩家完成引导

    public static final short PN_CS_TOWERBUILD = 4201;          // 建造炮塔
    public static final short PN_CS_TOWERBUILDCOMPLETE = 4202;  // 建造完成
    public static final short PN_CS_TOWERACCELERATE = 4203;     // 加速建造
    public static final short PN_CS_TOWERSET = 4204;            // 布防
    public static final short PN_CS_TOWERCLEAR = 4205;          // 撤防
    public static final short PN_CS_TOWERSEEN = 4206;           // 查看镜面别人的镜子
    public static final short PN_CS_TOWERDEAL = 4207;           // 洗炮塔

    public static final short PN_CS_MODULEBUY = 4301;           // 购买部件
    public static final short PN_CS_MODULEINSTALL = 4302;       // 安装部件
    public static final short PN_CS_MODULEUNINSTALL = 4303;     // 卸载部件
    public static final short PN_CS_MODULEUNINSTALLALL = 4304;  // 卸载全部部件

    public static final short PN_CS_TACTICUPGRADE = 4401;  // 升级战术
    public static final short PN_CS_TACTICRESET = 4402;  // 重置战术

    public static final short PN_CS_MISSIONSTART = 4501;       // 开始小怪战
    public static final short PN_CS_MISSIONFINISH = 4502;      // 小怪战完成
    public static final short PN_CS_MISSIONINFINITE = 4503;    // 无限塔
    public static final short PN_CS_MISSIONAWARD = 4504;       // 领副本宝箱
    public static final short PN_CS_MISSIONCOLLECT = 4505;     // 副本集齐宝箱
    public static final short PN_CS_MISSIONGOLD = 4506;        // 副本扫荡

    /**
     * The 4800 block is declared before the 4700 and 4600 blocks, so free numbers have to be found
     * by value, not by position in the file.
     */
    public static final short PN_CS_QUESTPULL = 4801;                   // 天命任务名单
    public static final short PN_CS_QUESTAWARD = 4802;                  // 天命任务领奖
    public static final short PN_CS_DAILYQUESTPULL = 4803;              // 每日任务名单
    public static final short PN_CS_DAILYQUESTAWARD = 4804;             // 每日任务领奖

    public static final short PN_CS_EMPIREUPDATE = 4701;         // 更新帝国
    public static final short PN_CS_EMPIRESTART = 4702;          // 帝国战开始
    public static final short PN_CS_EMPIREFINISH = 4703;         // 帝国战完成
    public static final short PN_CS_EMPIREVIEW = 4704;           // 帝国战查询
    public static final short PN_CS_EMPIREWELFARE = 4705;        // 领取帝国福利

    public static final short PN_CS_ATHLETICSSEARCH = 4601;       // 搜索战神系玩家
    public static final short PN_CS_ATHLETICSSTART = 4602;        // 战神系战斗开始
    public static final short PN_CS_ATHLETICSFINISH = 4603;       // 战神系战斗结束
    public static final short PN_CS_ATHLETICSTICKET = 4604;       // 领取战神坛门票

    public static final short PN_CS_LEADERPOWERVIEW = 5001;        // 查看势力排行
    public static final short PN_CS_LEADERATHLETICSVIEW = 5002;    // 查看战神系排行
    public static final short PN_CS_LEADEREMPIREVIEW = 5003;       // 查看帝国排行

    /**
     * 5004 and 5005 extend the 5001-5003 leaderboard run by number although their names belong to
     * a different area.
     */
    public static final short PN_CS_USESKILL = 5004;    // 使用技能
    public static final short PN_CS_USESPELL = 5005;    // 召唤关卡法术

    /**
     * Mail (5101-5106) and diary (5201-5204) follow a similar view, read and query pattern, but
     * query lands on 5106 for mail and on 5204 for diary.
     */
    public static final short PN_CS_MAILVIEW = 5101;         // 查看邮件
    public static final short PN_CS_MAILREAD = 5102;         // 阅读邮件
    public static final short PN_CS_MAILFETCH = 5103;        // 领取邮件奖励
    public static final short PN_CS_MAILDELETE = 5104;       // 删除邮件
    public static final short PN_CS_MAILFETCHALL = 5105;     // 领取所有奖励
    public static final short PN_CS_MAILQUERY = 5106;        // 搜索邮件

    public static final short PN_CS_DIARYVIEW = 5201;        // 查看日志
    public static final short PN_CS_DIARYREAD = 5202;        // 阅读日志
    public static final short PN_CS_DIARYREADALL = 5203;     // 阅读全部日志
    public static final short PN_CS_DIARYQUERY = 5204;       // 搜索日志

    public static final short PN_CS_DAILYCHECKIN = 5301;    // 签到
    public static final short PN_CS_DAILYCHECKUP = 5302;    // 补签
    public static final short PN_CS_SETTINGCHANGE = 5303;   // 更改设定信息
    public static final short PN_CS_ENERGYBUY = 5304;       // 购买体力

    public static final short PN_CS_CHATMESSAGE = 5401;     // 聊天信息

    /**
     * 5501-5503 sit apart from PN_CS_STOREBUY at 5601, which is declared further down.
     */
    public static final short PN_CS_SHOPVIEW = 5501;     // 查看商店
    public static final short PN_CS_SHOPREFRESH = 5502;     // 刷新商店
    public static final short PN_CS_SHOPBUY = 5503;     // 购买商店商品

    public static final short PN_CS_ACTIVITYBUY = 5701;      // 特惠活动购买
    public static final short PN_CS_ACTIVITYREBATE = 5702;   // 累充活动奖励领取
    public static final short PN_CS_ACTIVITYSEVEN = 5703;   // 七日活动奖励领取
    public static final short PN_CS_ACTIVITYFIRST = 5704;   // 首充活动奖励领取
    public static final short PN_CS_ACTIVITYGAMBLE = 5705;   // 奖券活动奖券奖励领取
    public static final short PN_CS_ACTIVITYSUGGEST = 5706;   // 意见反馈获得奖励领取
    public static final short PN_CS_ACTIVITYMALL = 5707;   // 商城

    /**
     * 5901-5903 are declared before 5801 and 5601, again out of numeric order.
     */
    public static final short PN_CS_BILLINGORDERCREATE = 5901;   // 创建充值订单
    public static final short PN_CS_BILLINGORDERVERIFY = 5902;   // 验证充值订单
    public static final short PN_CS_BILLINGORDERCOMPLETE = 5903;   // 完成充值订单

    public static final short PN_CS_REDEEMCODE = 5801;      // 兑换码兑换
    public static final short PN_CS_STOREBUY = 5601;        // 商店购买

    /**
     * 6001 and 6002 are the only numbers in the 6000 block.
     */
    public static final short PN_CS_FAVORASK = 6001;        // 提出亲密请求
    public static final short PN_CS_FAVORANSWER = 6002;     // 回应亲密请求

}
