package com.uc.browser.business.account.model;

import com.uc.business.cms.KeepAll;

import gq.BaseInfo;

/**
 * auto nick cms data
 */
@KeepAll
public class AutoNickInfo extends BaseInfo<AutoNickInfoData> {

}
