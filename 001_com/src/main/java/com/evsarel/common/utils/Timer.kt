/*
 * Runs a per-second countdown on an Android Handler, passing the remaining count to a callback and
 * optionally repeating rounds; it also formats second counts as text. startTiming sets the round
 * length and repeat count, cancels any pending run and posts countDown, which reposts itself until
 * its rounds end. stopTiming removes it.
 */
package com.evsarel.common.utils

import android.os.Handler

/**
 * 倒计时器，每秒回调一次
 */
class Timer {
    private var mCountTime = 5
    // negative: repeat forever
    private var repetitions = -1
    /**
     * The no-argument constructor binds callbacks to the looper of the constructing thread.
     */
    private val mHandler = Handler()

    private var mCurrentCountTime = mCountTime

    /**
     * 每秒执行一次的计时任务
     */
    private val countDown = object : Runnable{
        var everySecond: ((Int) -> Unit)? = null

        // A round reports every value down to 0, so a count of 5 yields 5,4,3,2,1,0 over five
        // seconds. At 0, a negative repetitions restarts at once, a value above 1 is decremented
        // and restarts, and 1 stops. A repeatCount of 2 therefore gives two rounds.
        override fun run() {
            this.everySecond?.let {
                it(mCurrentCountTime)
            }
            if (mCurrentCountTime > 0) {
                mHandler?.postDelayed(this, 1000)
                --mCurrentCountTime
            }else{
                if (repetitions < 0){
                    mCurrentCountTime = mCountTime
                    mHandler?.postDelayed(this, 0)
                }else if (repetitions > 1){
                    --repetitions
                    mCurrentCountTime = mCountTime
                    mHandler?.postDelayed(this, 0)
                }
            }
        }
    }

    /**
     * 0-9 前补0
     */
    private fun unitFormat(i: Int): String {
        return if (i >= 0 && i < 10) {
            StringBuilder().append("0").append(Integer.toString(i)).toString()
        } else {
            StringBuilder().append("").append(Integer.toString(i)).toString()
        }
    }

    /**
     * @param: 秒数 -- >
     * @return 如 1时05分09秒，不大于0时为 00:00
     */
    fun secToTime(time: Int): String {
        // 3725 gives minute 62, which becomes hour 1, minute 2, second 5: 1时02分05秒. 65 gives
        // 01分05秒.
        var timeStr: String? = null
        var hour = 0
        var minute: Int
        var second: Int
        if (time <= 0) {
            return "00:00"
        } else {
            minute = time / 60
            if (minute < 60) {
                second = time % 60
                timeStr = if (minute > 0) unitFormat(minute) + "分" + unitFormat(second) + "秒"
                else unitFormat(second) + "秒"
            } else {
                hour = minute / 60
                minute %= 60
                second = time - hour * 3600 - minute * 60
                timeStr = hour.toString() + "时" + unitFormat(minute) + "分" + unitFormat(second) + "秒"
            }
        }
        return timeStr
    }

    /**
     * set countDown Time
     */
    fun setCountTime(countDownTime: Int){
        // mCountTime is read when a round restarts, so a repeating timer picks this up from its
        // next round.
        mCountTime = countDownTime
    }

    /**
     * set countDown Time
     */
    fun setTime(countDownTime: Int){
        mCountTime = countDownTime
    }


    /**
     * start clock
     */
    fun startTiming(countDownTime: Int = 5, repeatCount: Int = -1, everySecond : (Int) -> Unit){

        // if countTime <= 0 set 1
        mCountTime = if (countDownTime <= 0) 1 else countDownTime

        // if repeatCount == 0 set 1
        repetitions = if (repeatCount == 0) 1 else repeatCount

        // Removing the pending runnable first keeps a restart from running two callback chains.
        stopTiming()
        mCurrentCountTime = mCountTime
        countDown?.let {
            it.everySecond = everySecond
            mHandler?.postDelayed(it,0)
        }

    }

    /**
     * stop clock
     */
    fun stopTiming(){
        countDown?.let {
            mHandler?.removeCallbacks(it)
        }
    }
}
