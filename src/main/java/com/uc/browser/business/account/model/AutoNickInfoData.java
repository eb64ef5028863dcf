package com.uc.browser.business.account.model;

import com.uc.business.cms.KeepAll;

/**
 * One item of the auto-nick CMS data; the tree reads none of its fields.
 */
@KeepAll
public class AutoNickInfoData {
}
