package iflowapi;

/**
 * The browser's events that the news feed module is told of; each carries the browser's value
 * for the event.
 */
public interface IInfoflowModuleCallbacks {
    void onForegroundChange(Object o);
    void onThemeChange(Object o);
    void onOrientationChange(Object o);
    void onWallpaperChange(Object o);
    void onStartupFinished(Object o);
    void onStartupFinishedAfter10Seconds(Object o);
    void onStartupFinishedAfter1Seconds(Object o);
    void onStartupFinishedAfter3Seconds(Object o);
    void onNetworkStateChange(Object o);
    void onDestroy(Object o);
    void onFullScreenModeChange(Object o);
    void onLauncherScrollScreenComplete(Object o);
    void onActivityResult(Object o);
    void onPause(Object o);
    void onActivityStopped(Object o);
    void onActivityStarted(Object o);
    void onStartupMainWindowAttach(Object o);
    void onPanelShow(Object o);
    void onPanelHide(Object o);
    void onUpdatePrivateModeIflow(Object o);
    void onUcParamUpdate(Object o);
    void onBackPress(Object o);
    void onIFlowLanguageChange(Object o);
    void onAerieModulective(Object o);
    void onSettingChange(Object o);
    void onLaucherTabChanged(Object o);
    void onAccountStateChanged(Object o);
    void onWebPageT0T1T2T3LoadStaterrive(Object o);
    void onIflowWebviewLoadUrl(Object o);
    void onIflowVideoWebviewLoadUrl(Object o);
    void onStartLoadUrl(Object o);
    void onReceiveTitle(Object o);
    void onWebPageFinished(Object o);
    void onSearchEngineChanged(Object o);
    void onResetSetting(Object o);
    void onHomepageFamousSiteFirstFrameFinished(Object o);
}
