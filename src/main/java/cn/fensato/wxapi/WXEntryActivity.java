/*
 * An entry activity that takes all its behavior from WXActivity and adds nothing of its own.
 */
package cn.fensato.wxapi;

import cn.fensato.module.sns.WXActivity;

public class WXEntryActivity extends WXActivity {
}
