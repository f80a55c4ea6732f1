/*
 * Host callback the GDPR dialog invokes when its OK button is tapped.
 */
package com.ixvoro.live.wallpaper.backgrounds.hd.theme.girly.wallpapers.images.lwp.engine.live.wallpaper.screens;

public interface GDPR_DlgListener {
    void withdrawClickBtnOk();
}
