/*
 * Gives WXActivity an entry class in the wxapi package, adding nothing to it.
 */
package cn.fensato.android.wxapi;

import cn.fensato.module.sns.WXActivity;

public class WXEntryActivity extends WXActivity {
    
}
