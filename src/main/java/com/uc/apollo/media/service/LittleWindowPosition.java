/*
 * Keeps a floating video window on screen and sized to its video, using only static state shared
 * by all methods. updateWndPosition reads the window's geometry from the controller given to init,
 * then derives the display size, the margins and the sMinX..sMaxY limits; most other methods read
 * these values, so it or updateDisplayData has to run first. Every size or position change ends in
 * LittleWindowController.moveTo, either directly or frame by frame from a spring. reboundStart
 * computes an end point and an optional second point, stores both in the single ReboundAction, and
 * drives sSpring0 for the first leg and sSpring1 for the second. Each rebound gets fresh ids, so
 * updates from a stopped or replaced spring are ignored.
 */
package com.uc.apollo.media.service;

import com.uc.apollo.media.LittleWindowController;
import com.uc.apollo.media.base.WndPos;
import com.uc.apollo.rebound.SimpleSpringListener;
import com.uc.apollo.rebound.Spring;
import com.uc.apollo.rebound.SpringConfig;
import com.uc.apollo.rebound.SpringSystem;
import com.uc.apollo.util.Util;

class LittleWindowPosition {

    /**
     * Width-to-height ratio used until onVideoSizeChanged supplies a real one; reset restores it.
     */
    static final float DEFAULT_VIDEO_WH_RATE = 1.2222222f;
    static final int   SHADOW_WIDTH          = Util.dip2px(1);
    /**
     * Aligned positions sit this far past the screen edge, and updateDisplayData widens the
     * display by it on each side, so the shadow can lie off screen.
     */
    static final int   DISPLAY_MARGIN        = SHADOW_WIDTH;
    /**
     * A window edge this close to a screen edge, but not flush with it, is snapped flush by a
     * zero-speed rebound.
     */
    static final int   NEARBY_BORDER_WIDTH   = Util.statusBarHeight() * 2 / 3;
    /**
     * Three fifths of the shorter display side; e.g. 1080 gives 648, and DEFAULT_VIDEO_HEIGHT is
     * then (int)(648 / 1.2222222) = 530.
     */
    static final int   DEFAULT_VIDEO_WIDTH   = Math.min(Util.displayWidth(), Util.displayHeight()) * 3 / 5;
    static final int   DEFAULT_VIDEO_HEIGHT  = (int)(DEFAULT_VIDEO_WIDTH / DEFAULT_VIDEO_WH_RATE);
    // When moving window, there should be at least this many visible space to keep on screen;
    // if not, it would automatically move to the closet side.
    static final int   MIN_VISIBLE_SIZE      = Util.dip2px(100);
    /**
     * Upper bound for sMarginW and sMarginH, which are otherwise a tenth of the display side.
     */
    static final int   MAX_MARGIN            = Util.dip2px(60);
    
    /**
     * Smallest allowed window side; the private moveTo rejects anything smaller, and the layout
     * code raises windows to it.
     */
    private static final int  MIN_WIN_WIDTH  = Util.dip2px(50);
    private static final int  MIN_WIN_HEIGHT = MIN_WIN_WIDTH;

    private static ReboundListener     sReboundListener;
    
    /**
     * The single rebound state; each reboundStart overwrites it.
     */
    private static ReboundAction       sReboundAction = new ReboundAction();
    private static SpringSystem        sSpringSystem;
    /**
     * sSpring0 drives the first leg of a rebound and sSpring1 the optional second leg; both are
     * created lazily and then reused.
     */
    private static Spring              sSpring0;
    private static Spring              sSpring1;
    private static SpringListener      sSpringListener0;
    private static SpringListener      sSpringListener1;
    
    private static LittleWindowController sController;
    private static WndPos              sWndPos;
    /**
     * Display size including the 2 * DISPLAY_MARGIN shadow band, minus the status bar height when
     * updateWndPosition finds the window offset from the screen.
     */
    private static int                 sDisplayW;
    private static int                 sDisplayH;
    /**
     * Position limits that keep at least MIN_VISIBLE_SIZE pixels of the window on screen, taken
     * from the window size at the last updateWndPosition.
     */
    private static int                 sMinX;
    private static int                 sMaxX;
    private static int                 sMinY;
    private static int                 sMaxY;
    private static int                 sMarginW;
    private static int                 sMarginH;
    private static float               sVideoWHRate = DEFAULT_VIDEO_WH_RATE;// may change when video size changes
    /**
     * While true, onVideoSizeChanged centres the window instead of keeping its current position.
     */
    private static boolean             sFirstShow = true;
    /**
     * Always even: each rebound takes this id and the next one, then the counter advances by two.
     */
    private static int                 sNextReboundID = 0;

    /**
     * The controller is replaced on every call, but the spring system is created only once, so the
     * springs and listeners outlive re-initialisation.
     */
    public static void init(LittleWindowController controller) {
        sController = controller;
        if(sSpringSystem != null)
            return;
        sSpringSystem = SpringSystem.create();
    }

    /**
     * Shifts the window by a delta from sWndPos as last read and keeps its size; sWndPos is not
     * refreshed here, so repeated calls without updateWndPosition all start from the same
     * position.
     */
    public static void moveTo(int dx, int dy) {
        moveTo(sWndPos.x + dx, sWndPos.y + dy, sWndPos.w, sWndPos.h);
    }

    /**
     * Sizes outside MIN_WIN_WIDTH..sDisplayW or MIN_WIN_HEIGHT..sDisplayH are dropped without any
     * signal to the caller.
     */
    private static void moveTo(int left, int top, int width, int height) {
        if (width < MIN_WIN_WIDTH || height < MIN_WIN_HEIGHT
                || width > sDisplayW || height > sDisplayH)
            return;
        sController.moveTo(left, top, width, height);
    }

    /**
     * Refits the window after a rotation: it shrinks to the new display while keeping the video
     * ratio, rises to the minimum size, and is then pushed back inside.
     */
    public static void onDisplayDirectionChanged() {
        updateWndPosition();// update WndPos before any action

        int oldX = sWndPos.x;
        int oldY = sWndPos.y;
        int oldW = sWndPos.w;
        int oldH = sWndPos.h;
        int newX = oldX;
        int newY = oldY;
        int newW = oldW;
        int newH = oldH;
        int newDisplayW = sDisplayW;
        int newDisplayH = sDisplayH;

        // 1. Auto shrink the size if it's too large.
        if(oldW > newDisplayW || oldH > newDisplayH) {
            // The limiting side is fitted. E.g. a new display of 800x1200 (ratio 0.67) with video
            // ratio 1.78 and old width 1000 gives width 800 and height (int)(800 / 1.78) = 449.
            if(sVideoWHRate >= newDisplayW * 1.0f / newDisplayH) {
                if(oldW > newDisplayW) {
                    newW = newDisplayW;
                    newH = (int)(newW / sVideoWHRate);
                }
            }else {
                if (oldH > newDisplayH) {
                    newH = newDisplayH;
                    newW = (int)(newH * sVideoWHRate);
                }
            }
        }

        // 1'. Auto handle too small window;
        if(newW < MIN_WIN_WIDTH)
            newW = MIN_WIN_WIDTH;
        // These minimums apply after shrinking, so a very flat video can end up with a height of
        // MIN_WIN_HEIGHT.
        if(newH < MIN_WIN_HEIGHT)
            newH = MIN_WIN_HEIGHT;

        // 2. Auto move into screen area if it's outside.
        if (newW == newDisplayW || oldX < 0) { // Paling left
            newX = getLeftX(newW);
        } else { // Right one
            if (oldX + newW > newDisplayW) {
                newX = getRightX(newW);
            }
        }
        // -DISPLAY_MARGIN puts the top shadow just off screen; the bottom case leaves the same
        // margin below the window.
        if (newH == newDisplayH || oldY < 0) { // Paling top
            newY = -DISPLAY_MARGIN;
        } else { // Bottom one
            if (oldY + newH > newDisplayH) {
                newY = newDisplayH - newH - DISPLAY_MARGIN;
            }
        }

        // 3. Update display values
        if(newX != sWndPos.x || newY != sWndPos.y || newW != sWndPos.w || newH != sWndPos.h) {
            // Any running rebound is stopped first so its spring updates cannot move the window
            // away from the new geometry.
            reboundStop();
            sController.moveTo(newX, newY, newW, newH);
        }
    }

    /**
     * Forwards updates from both spring listeners; ReboundAction drops any update whose id is not
     * the current one.
     */
    private static void onSpringUpdate(int springId, Spring spring) {
        if (sReboundAction != null) {
            sReboundAction.onSpringUpdate(springId, spring);
        }
    }

    /**
     * Sizes and places the window for a new video size. The current window size is kept if its
     * ratio is close to the video's; otherwise the video's own pixel size is the starting point.
     * The result is then fitted to the display with margins and clamped to the minimum size.
     */
    public static void onVideoSizeChanged(boolean doRestore, int vidoeW, int videoH) {
        // Ignore invalid video sizes (such as w = 1 and h = 1).
        if (vidoeW <= 1 && videoH <= 1) return;
       
        // Only the display data is refreshed here; sWndPos is used as last captured by
        // updateWndPosition.
        updateDisplayData();
        float videoWHRate = vidoeW * 1.0f / videoH;
        float displayWHRate = sDisplayW * 1.0f / sDisplayH;
        sVideoWHRate = videoWHRate;

        int w = vidoeW;
        int h = videoH;
        int x = sWndPos.x;
        int y = sWndPos.y;
        // A window at the minimum width or height, or with a non-positive side, is never
        // considered for keeping its size.
        if(sWndPos.w != MIN_WIN_WIDTH && sWndPos.h != MIN_WIN_HEIGHT && sWndPos.w > 0 && sWndPos.h > 0) {
            float originWHRate = sWndPos.w * 1.0f / sWndPos.h;
            // Keep the current window size if its w/h rate is nearly the video's.
            float varianceRate = Math.abs(videoWHRate - originWHRate) * 100f;
            // E.g. a window of 600x338 (ratio 1.775) and a video of 1920x1080 (1.778) differ by
            // 0.003, which is 0.3 after multiplying by 100 and below 2, so 600x338 is kept.
            if(varianceRate < 2f) {
                w = sWndPos.w;
                h = sWndPos.h;
            }
        }
        // Shrink if video is too large: by width if video's w/h rate is not smaller than
        // the display's, or by height; grow if it is too small.
        if (videoWHRate >= displayWHRate) {
            // E.g. on a 1082x1922 display with sMarginW 108, a 1920x1080 video has ratio 1.778,
            // against 0.563 for the display; 1920 + 216 exceeds 1082, so w = 866 and h = (int)(866
            // / 1.778) = 487.
            if (w + sMarginW * 2 > sDisplayW) {
                w = sDisplayW - sMarginW * 2;
                h = (int) (w / videoWHRate);
            } else if (w < MIN_WIN_WIDTH) {
                h = (int)(MIN_WIN_WIDTH / videoWHRate);
                w = MIN_WIN_WIDTH;
            }
        } else {
            if (h + sMarginH * 2> sDisplayH) {
                h = sDisplayH - sMarginH * 2;
                w = (int) (h * videoWHRate);
            } else if (h < MIN_WIN_HEIGHT) {
                w = (int)(MIN_WIN_HEIGHT * videoWHRate);
                h = MIN_WIN_HEIGHT;
            }
        }
        // Final clamp, because the side derived from the ratio can still fall below the minimum.
        if(w < MIN_WIN_WIDTH) w = MIN_WIN_WIDTH;
        if(h < MIN_WIN_HEIGHT) h = MIN_WIN_HEIGHT;
        
        // Calculate display postion
        if (sFirstShow) {
            // A restoring call still centres the window but leaves sFirstShow set and records no
            // statistic, so the next call is also treated as a first show.
            if(!doRestore) {
                sFirstShow = false;
                // Statistic for the first show
                LittleWindowActionStatistic.Factory.getInstance().
                    onAction(7, 0);
            }
            // The window is centred horizontally, but its top sits no lower than sMarginH; e.g.
            // (1922 - 487) / 2 = 717 is cut to a marginH of 180.
            x = (sDisplayW - w) / 2;
            y = (sDisplayH - h) / 2;
            if (y > sMarginH) {
                y = sMarginH;
            }
        } 
        // Outside the first show, x and y stay at the last read position, so only the size
        // changes.
        sController.moveTo(x, y, w, h);
    }

    /**
     * A rebound without any size change.
     */
    public static void reboundStart(int speedX, int speedY) {
        reboundStart(speedX, speedY, 0, 0);
    }

    /**
     * Animates the window to a resting place. With zero speed it snaps back within the limits, or
     * flush to a nearby edge. Otherwise x + speedX, y + speedY is a projected point that can
     * overshoot an edge, and a second leg then returns to that edge. extraW and extraH grow the
     * window by that much during the same animation.
     */
    public static void reboundStart(int speedX, int speedY, int extraW, int extraH) {
        updateWndPosition();// update WndPos before any action
        int w = sWndPos.w;
        int h = sWndPos.h;
        int largerWidthW = w + extraW;
        int largerHeightH = h + extraH;
        int x = sWndPos.x;
        int y = sWndPos.y;
        

        boolean needToBactToX = false;
        boolean needToBactToY = false;
        int currX;
        int currY;
        // Point(2), Integer.MAX_VALUE if there is none
        int point1X = Integer.MAX_VALUE;
        int point1Y = Integer.MAX_VALUE;
        
        // A zero speed means the window was released without a fling.
        if (speedX == 0 && speedY == 0) {
            // reach border, calculate Point(1) by current position
            currX = x;
            currY = y;
            // Outside the visible limits the window returns to the nearest limit. Otherwise, if it
            // is within NEARBY_BORDER_WIDTH of an edge but not flush, it aligns to that edge using
            // the enlarged width.
            if (x > sMaxX) {
                needToBactToX = true;
                currX = sMaxX;
            } else if (x < sMinX) {
                needToBactToX = true;
                currX = sMinX;
            } else if (x != -DISPLAY_MARGIN
                    && Math.abs(x + DISPLAY_MARGIN) <= NEARBY_BORDER_WIDTH) {
                // Left align
                needToBactToX = true;
                currX = getLeftX(largerWidthW);
            } else if ((x + largerWidthW) != sDisplayW
                    && Math.abs((x + largerWidthW) - sDisplayW) <= NEARBY_BORDER_WIDTH) {
                // Right align
                needToBactToX = true;
                currX = getRightX(largerWidthW);
            }

            if (y > sMaxY) {
                needToBactToY = true;
                currY = sMaxY;
            } else if (y < sMinY) {
                needToBactToY = true;
                currY = sMinY;
            } else if (y != -DISPLAY_MARGIN
                    && Math.abs(y + DISPLAY_MARGIN) <= NEARBY_BORDER_WIDTH) {
                // Top align
                needToBactToY = true;
                currY = -DISPLAY_MARGIN;
            } else if (y + largerHeightH != sDisplayH
                    && Math.abs(((y + largerHeightH) - sDisplayH)) <= NEARBY_BORDER_WIDTH) {
                // Bottom align
                needToBactToY = true;
                currY = sDisplayH - largerHeightH - DISPLAY_MARGIN;
            } 
            
            // no need to move and no resize
            if(!needToBactToX && !needToBactToY &&
               extraW == 0 && extraH == 0)
                return;
        } else {
            // Calculate Point(1)
            currX = x + speedX;
            currY = y + speedY;
            // The projected point is past the right-aligned position. If it is also beyond sMaxX,
            // the target is placed farther out, so updatePos mirrors the path at sMaxX and the
            // window bounces off that limit. Otherwise the overshoot is kept and Point(2) brings
            // the window back to the right edge.
            if (currX > getRightX(largerWidthW)) {
                if (currX > sDisplayW - MIN_VISIBLE_SIZE) {
                    // E.g. with sDisplayW 1082, MIN_VISIBLE_SIZE 300, width 600 and DISPLAY_MARGIN
                    // 3, sMaxX is 782 and currX becomes 782 + 300 + 3 = 1085; updatePos mirrors
                    // this to 782 - 303 = 479, where the rebound ends.
                    currX = sMaxX
                            + (largerWidthW - MIN_VISIBLE_SIZE)
                            + DISPLAY_MARGIN;
                } else {
                    point1X = getRightX(largerWidthW);
                }
            } else if (currX < getLeftX(largerWidthW)) {
                // Mirror of the right case: far past the left, the target is reflected at sMinX;
                // otherwise the second leg returns to -DISPLAY_MARGIN.
                if (currX <= MIN_VISIBLE_SIZE - (largerWidthW)) {
                    currX = sMinX
                            - (largerWidthW - MIN_VISIBLE_SIZE)
                            + DISPLAY_MARGIN;
                } else {
                    point1X = getLeftX(largerWidthW);
                }
            }
            // The bottom resting place keeps one extra dip above the margin.
            int bottomSpace = Util.dip2px(1);
            if (currY > sDisplayH - (largerHeightH + DISPLAY_MARGIN + bottomSpace)) {
                if (currY > sDisplayH - MIN_VISIBLE_SIZE) {
                    // Same bounce as on the right: the far target is mirrored back at sMaxY during
                    // the move.
                    currY = sMaxY
                            + (largerHeightH - MIN_VISIBLE_SIZE)
                            + DISPLAY_MARGIN
                            + Util.dip2px(1);
                } else {
                    point1Y = sDisplayH - (largerHeightH + DISPLAY_MARGIN + bottomSpace);
                }
            } else if (currY < -DISPLAY_MARGIN) {
                if (currY <= MIN_VISIBLE_SIZE - largerHeightH) {
                    currY = sMinY
                            - (largerHeightH - MIN_VISIBLE_SIZE) + DISPLAY_MARGIN;
                } else {
                    point1Y = -DISPLAY_MARGIN;
                }
            }
        }
        // Move to point(1) and loop to next auto point(2) to finish Rebound move.

        int reboundId = sNextReboundID;
        int listenerId = sNextReboundID + 1;
        sNextReboundID += 2;
        // Ids wrap to 0 before either one can reach Integer.MAX_VALUE, the value reboundStop uses
        // to disable updates; e.g. at Integer.MAX_VALUE - 3 the listener id is Integer.MAX_VALUE -
        // 2, and the counter then resets.
        if (sNextReboundID == Integer.MAX_VALUE || sNextReboundID + 1 == Integer.MAX_VALUE) {
            sNextReboundID = 0;
        }
       
        // Point(1) becomes the end of the first leg (x1, y1), and Point(2) becomes the pending
        // next end (x2, y2).
        sReboundAction.set(reboundId,
                x, y,
                currX, currY,
                point1X, point1Y,
                w, h, 
                largerWidthW, largerHeightH
                );
                
        // Listeners are built once; only their mId changes from one rebound to the next.
        if(sSpringListener1 == null) {
            sSpringListener1 = new SpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                   LittleWindowPosition.onSpringUpdate(mId, spring);
                }
            };
        }
        if(sSpringListener0 == null) {
            sSpringListener0 = new SpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                   LittleWindowPosition.onSpringUpdate(mId, spring);
                   // Near the end of the first leg, the second leg starts. next() moves springId
                   // to listenerId, so this test then fails, the hand-off happens only once, and
                   // later sSpring0 updates are ignored.
                   if(sReboundAction.springId == mId && spring.getCurrentValue() > 0.97) {
                       if(sReboundAction.haveNext()) {
                           sReboundAction.next();
                           if(sSpring1 == null) {
                               sSpring1 = sSpringSystem.createSpring();
                               sSpring1.setSpringConfig(
                                       SpringConfig.fromOrigamiTensionAndFriction(30, 30));
                               sSpring1.addListener(sSpringListener1);
                           }
                           // The second leg restarts from 0 to 1, using the tension and friction
                           // set when sSpring1 was created.
                           sSpring1.setCurrentValue(0);
                           sSpring1.setEndValue(1);
                       }
                   }
                }
            };
        }
        sSpringListener0.mId = reboundId;
        sSpringListener1.mId = listenerId;
        if(sSpring0 == null) {
            sSpring0 = sSpringSystem.createSpring();
            sSpring0.addListener(sSpringListener0);
        }
        // The config is reapplied and the value reset on every start, so a running rebound is
        // replaced rather than continued.
        sSpring0.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(35, 17));
        sSpring0.setCurrentValue(0);
        sSpring0.setEndValue(1);
    }

    /**
     * No listener id ever equals Integer.MAX_VALUE, so after this call every spring update is
     * dropped, and both springs are pinned at 0.
     */
    public static void reboundStop() {
        if(sReboundAction != null)
            sReboundAction.springId = Integer.MAX_VALUE;
        if(sSpring0 != null) {
            sSpring0.setCurrentValue(0);
            sSpring0.setEndValue(0);
        }
        if(sSpring1 != null) {
            sSpring1.setCurrentValue(0);
            sSpring1.setEndValue(0);
        }
    }

    /**
     * The width is unused: the left-aligned x is always -DISPLAY_MARGIN.
     */
    private static int getLeftX(int width) {
        return -DISPLAY_MARGIN;
    }

    /**
     * Puts the right shadow edge on the widened display edge.
     */
    private static int getRightX(int width) {
        return sDisplayW - width - DISPLAY_MARGIN;
    }
    

    /**
     * Restores first-show centring and the default video ratio.
     */
    public static void reset() {
        sFirstShow = true;
        sVideoWHRate = DEFAULT_VIDEO_WH_RATE;
    }

    /**
     * Changes the size by the smaller pair of deltas that keeps the current ratio. E.g. for
     * 600x300 (rate 2) with deltaX 40 and deltaY 30, 40 / 2 = 20 stays below 30, and 30 * 2 = 60
     * is cut to 40, giving 640x320. Returns the width delta even when moveTo rejects the size.
     */
    public static int resize(int deltaX, int deltaY) {
        int w = sWndPos.w;
        int h = sWndPos.h;
        float rate = w * 1.0f / h;
        float heightByW = deltaX / rate;
        int newDeltaY = (int)heightByW;
        if (newDeltaY > deltaY) {
            newDeltaY = deltaY;
        }
        float widthByH = deltaY * rate;
        int newDeltaX = (int)widthByH; 
        if (newDeltaX > deltaX) {
            newDeltaX = deltaX;
        }
        moveTo(sWndPos.x, sWndPos.y, w + newDeltaX, h + newDeltaY);
        return newDeltaX;
    }

    /**
     * Adds delta to the longer side and scales the other side by the ratio; e.g. 600x300 with
     * delta 30 gives 630x315, and a square window grows by delta on both sides.
     */
    public static void resize(int delta) {
        int w = sWndPos.w;
        int h = sWndPos.h;
        int newDeltaX;
        int newDeltaY;
        if (w > h) {
            newDeltaY = (int)(h * 1.0f * delta / w);
            newDeltaX = delta;
        } else {
            newDeltaX = (int)(w * 1.0f * delta / h);
            newDeltaY = delta;
        }
        moveTo(sWndPos.x, sWndPos.y, w + newDeltaX, h + newDeltaY);
    }

    public static void setFirstShow(boolean firstShow) {
        sFirstShow = firstShow;
    }

    /**
     * The listener is called without a null check whenever a rebound changes the window size.
     */
    public static void setReboundListener(ReboundListener l) {
        sReboundListener = l;
    }

    /**
     * Refreshes the display size (including the shadow margins) and the window margins.
     */
    public static void updateDisplayData() {
        sDisplayW = Util.displayWidth();
        sDisplayH = Util.displayHeight();

        sDisplayW += 2 * DISPLAY_MARGIN;
        sDisplayH += 2 * DISPLAY_MARGIN;
        // Each margin is a tenth of its side, capped at MAX_MARGIN; e.g. 1922 / 10 = 192 is capped
        // to 180 when MAX_MARGIN is 180.
        sMarginW = (sDisplayW / 10) > MAX_MARGIN ? MAX_MARGIN
                : (sDisplayW / 10);
        sMarginH = (sDisplayH / 10) > MAX_MARGIN ? MAX_MARGIN
                : (sDisplayH / 10);
    }

    /**
     * Reloads the window geometry and recomputes every limit from it; rebounds and rotation
     * handling call it before reading sWndPos.
     */
    public static void updateWndPosition() {
        sWndPos = sController.getWinPosition();
        updateDisplayData();

        // Window y differs from screen y: the status bar is not part of the usable height.
        if (sWndPos.screenY != sWndPos.y) {
            sDisplayH -= Util.statusBarHeight();

            sMarginH = (sDisplayH / 10) > MAX_MARGIN ? MAX_MARGIN
                    : (sDisplayH / 10);
        }

        // E.g. with a window width of 600 and MIN_VISIBLE_SIZE 300, x may range from -300 up to
        // sDisplayW - 300.
        sMinX = MIN_VISIBLE_SIZE - sWndPos.w;
        sMaxX = sDisplayW - MIN_VISIBLE_SIZE;
        sMinY = MIN_VISIBLE_SIZE - sWndPos.h;
        sMaxY = sDisplayH - MIN_VISIBLE_SIZE;
    }

    /**
     * Holds one rebound: the start (x0..h0), the current values (x..h), the end of the running leg
     * (x1..h1) and an optional next end (x2, y2). Each value is interpolated linearly between
     * start and end using the spring value.
     */
    public static class ReboundAction {
        /**
         * Marks an axis that has no second point.
         */
        static final int INVALIE_VALUE = Integer.MAX_VALUE;
        // reboundID
        public int springId;
        //start
        public int x0;
        public int y0;
        public int w0;
        public int h0;
        //current value
        public int x;
        public int y;
        public int w;
        public int h;
        //end
        public int x1;
        public int y1  = Integer.MAX_VALUE;
        public int w1;
        public int h1;
        //next end
        public int x2;
        public int y2  = Integer.MAX_VALUE;
        // point(1) is inivisible, add fix during the move,
        // until below visiable area again
        // point(2) is always visiable, and won't be fixed
        public boolean point1Invisible;
        /**
         * Set by set() and cleared by next(), so only the first leg is mirrored.
         */
        public boolean needFixCoor;
        private ReboundAction() {
        }

        /**
         * Linear interpolation; e.g. from 100 to 300 at 0.25 gives 150, and a value above 1 lands
         * past max.
         */
        private static int springValue(int min, int max, double sprintValue) {
            return (int)(min + (max - min) * sprintValue);
        }

        /**
         * True if either axis still has a second point.
         */
        public boolean haveNext() {
            return (x2 != INVALIE_VALUE || y2 != INVALIE_VALUE);
        }

        /**
         * Starts the second leg from the current values. An axis without a second point ends where
         * the first leg ended; width and height keep their ends, so any unfinished growth
         * completes in this leg.
         */
        public void next() {
            springId += 1;
            x0 = x;
            y0 = y;
            w0 = w;
            h0 = h;
            // Evaluates the first leg at its end before x1 and y1 are overwritten, while
            // needFixCoor is still set.
            updatePos(1);
            if(x2 != INVALIE_VALUE) {
                x1 = x2;
                x2 = INVALIE_VALUE;
            } else {
                x1 = x;
            }
            if(y2 != INVALIE_VALUE) {
                y1 = y2;
                y2 = INVALIE_VALUE;
            } else {
                y1 = y;
            }
            needFixCoor = false;
        }
        
        /**
         * Applies only the update whose id matches the current leg. onStart and onStop fire only
         * when the size changes and the spring value is exactly 0 or 1.
         */
        public void onSpringUpdate(int id, Spring spring) {
            if (springId != id) return;
            
            double currentValue = spring.getCurrentValue();
            updatePos(currentValue);
            sController.moveTo(x, y, w, h);
            if(w0 != w1 || h0 != h1) {
                if (currentValue == 0 ) {
                    sReboundListener.onStart();
                } else if (currentValue == 1) {
                    sReboundListener.onStop();
                }
            }
        }
        
        /**
         * Also decides, from the current sMinX..sMaxY, whether the end of the first leg lies
         * outside the visible limits.
         */
        public void set(int id, 
                int X, int Y, int aEndX, int aEndY, int aNextX, int aNextY, // pos
                int w, int h,   // width && height
                int aEndW, int aEndH // endWidth && endHeight
            ) {
            springId = id;
            x0 = X;
            y0 = Y;
            x1 = aEndX;
            y1 = aEndY;
            x2 = aNextX;
            y2 = aNextY;
            w0 = w;
            h0 = h;
            w1 = aEndW;
            h1 = aEndH;
            point1Invisible = (aEndX > sMaxX || aEndX < sMinX || aEndY > sMaxY || aEndY < sMinY);
            needFixCoor = true;
        }

        public void updatePos(double sprintValue) {
            x = springValue(x0, x1, sprintValue);
            y = springValue(y0, y1, sprintValue);
            // Out-of-range coordinates are reflected at the limit they passed, repeatedly until
            // they are inside; e.g. with sMaxX 782, 900 becomes 664. Width and height follow the
            // spring without reflection.
            if (point1Invisible && needFixCoor) {
                // change to visiable ones if not visiable coor exists
                while(x > sMaxX || x < sMinX) {
                    if(x > sMaxX) {
                        x = (sMaxX -
                                (x - sMaxX));
                    } else {
                        x = (sMinX - 
                                (x - sMinX));
                    }
                }
                while(y > sMaxY || y < sMinY) {
                    if(y > sMaxY) {
                        y = (sMaxY -
                                (y - sMaxY));
                    } else {
                        y = (sMinY - 
                                (y - sMinY));
                    }
                }
            }
            w = springValue(w0, w1, sprintValue);
            h = springValue(h0, h1, sprintValue);
        }
    }
    
    /**
     * A spring listener that carries the rebound id it reports; reboundStart reassigns mId each
     * time.
     */
    public static class SpringListener extends SimpleSpringListener {
        int mId;
        private SpringListener () {
        }
    }

    /**
     * Notified at the start and end of rebounds that change the window size.
     */
    public interface ReboundListener {
        public void onStart();
        public void onStop();
    }
}
