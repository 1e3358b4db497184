package com.calbevo.superpower.scan.king.bean

/**
 *  描述：隐私协议bean
 */
class AgreementConfigSI {
    /**
     * appSource: 应用id
     * channel: 渠道编号
     * protocolType: 协议类型
     * protocolUrl: 协议地址
     */
    var appSource: String? = null
    /**
     * Every field defaults to null, so each read must handle absence.
     */
    var channel: String? = null
    var protocolType: Int? = null
    var protocolUrl: String? = null

}
