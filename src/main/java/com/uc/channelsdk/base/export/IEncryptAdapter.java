package com.uc.channelsdk.base.export;

import java.util.Map;

/**
 * 用于加密解密的适配接口。
 */
public interface IEncryptAdapter {

    /**
     * 填充请求头。
     *
     * @param header 存放鉴权、校验等信息
     * @param path 请求地址
     */
    void fillRequestHeader(Map<String, String> header, String path);

    /**
     * 对内容做加密。
     *
     * @param content 原始内容
     * @return 加密后的内容
     */
    String encrypt(String content);

    /**
     * 对密文做解密。
     *
     * @param content 密文
     * @return 明文
     */
    String decrypt(String content);
}
