/*
 * Maps each ListType constant to the AbstractRefreshHelper subclass that loads that list, built
 * with the given Activity. create does no setup beyond the constructor and returns the loader
 * typed as RefreshHelper. Callers that need a setter such as setRecStatus must cast the result
 * first.
 */
package com.torvotra.gwt3.common.notice.factory;

import android.app.Activity;

import com.torvotra.gwt3.common.notice.AnnouncementList;
import com.torvotra.gwt3.common.notice.DraftsList;
import com.torvotra.gwt3.common.notice.CloudDiskLoader;
import com.torvotra.gwt3.common.notice.DraftsLoader;
import com.torvotra.gwt3.common.notice.NoticeLoader;
import com.torvotra.gwt3.common.notice.NoticeTypeList;
import com.torvotra.gwt3.common.notice.ReceivedNoticeLoader;
import com.torvotra.gwt3.common.notice.SentNoticeList;
import com.torvotra.gwt3.common.notice.SentNoticeLoader;
import com.torvotra.gwt3.common.notice.TransmitNoticeList;
import com.torvotra.gwt3.common.notice.WebsiteSignNoticeList;
import com.torvotra.gwt3.common.notice.WebsiteTransmitNoticeList;
import com.calrodex.library.refresh.refreshHelper.AbstractRefreshHelper;
import com.calrodex.library.refresh.refreshHelper.RefreshHelper;

public class NoticeListFactory {

    /**
     *  公文使用到的实类
     */
    public enum ListType{
        re_cloud_disk,//云盘
        re_notice_type,//公文类型
        re_sign_notice,//公文签收
        re_has_send,//已发公文
        re_has_transmit_send,//已转发
        re_drafts,//公文草稿箱
        re_website_drafts,//网站公文草稿箱
        re_platform,//平台
        re_website_send,//网站已发公文
        re_website_transmit_send,//网站转发发送
        re_announcement,//公告
        re_website_sign_notice,//网站签收
    }

    /**
     *
     * @param type  ListType  项目中使用到枚举类型的
     * @param mContext 上下文
     * @return 返回对应的回调接口实体
     */
    public static RefreshHelper create(ListType type,Activity mContext){
        // Stays null only if no case matches; every ListType constant has a case, so a non-null
        // type always yields a loader.
        AbstractRefreshHelper loader=null;
        // Switching on a null type throws NullPointerException before any case is tried.
        switch (type){
            case re_cloud_disk:
                loader=new CloudDiskLoader(mContext);
                break;
            case re_drafts:
                loader = new DraftsList(mContext);
                break;
            case re_has_send:
                loader=new SentNoticeList(mContext);
                break;
            case re_has_transmit_send:
                loader=new TransmitNoticeList(mContext);
                break;
            // The returned WebsiteSignNoticeList still needs setRecStatus before its first load,
            // since load parses that value.
            case re_website_sign_notice:
                loader=new WebsiteSignNoticeList(mContext);
                break;
            case re_notice_type:
                loader=new NoticeTypeList(mContext);
                break;
            case re_sign_notice:
                loader = new ReceivedNoticeLoader(mContext);
                break;
            case re_platform:
                loader = new NoticeLoader(mContext);
                break;
            case re_announcement:
                loader = new AnnouncementList(mContext);
                break;
            case re_website_drafts:
                loader = new DraftsLoader(mContext);
                break;
            case re_website_send:
                loader = new SentNoticeLoader(mContext);
                break;
            // Each call builds a new loader, so a WebsiteTransmitNoticeList returned here starts
            // with an empty accumulated list.
            case re_website_transmit_send:
                loader = new WebsiteTransmitNoticeList(mContext);
                break;
            default:
                break;
        }
        return loader;
    }

}
