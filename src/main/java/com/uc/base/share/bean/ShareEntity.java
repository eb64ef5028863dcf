package com.uc.base.share.bean;

/**
 *
 * 分享模块统一对外提供的分享组装实体类
 *
 *
 */
public class ShareEntity {
    /**
     * 分享标题
     */
    public String title;

    /**
     * 分享正文
     */
    public String text;

    /**
     * 分享的URL链接
     */
    public String url;

    /**
     * 分享内容描述
     */
    public String summary;

    /**
     * 缩略图URL
     */
    public String thumbnailUrl;

    /**
     * 本地图片/视频路径
     */
    public String filePath;

    /**
     * 视频直链
     */
    public String streamUrl;

    /**
     * 自定义扩展对象
     */
    public Object extObj;

    /** 分享内容id */
    public String id;

    /** 渠道标识 */
    public String sourceFrom;

    /** 数据类型 {@link ShareType} 默认{@link ShareType#Text} */
    @ShareType
    public String shareType = ShareType.Text;

    /** 样式类型 {@link com.uc.base.share.bean.ShareType.StyleType} */
    @ShareType.StyleType
    public int style = ShareType.StyleType.Normal;

    /** 启用短链接 */
    public boolean supportShortLink = true;
}
