/*
 * A Glide Target for File results that asks for the image at its original size and gives every
 * other callback an empty body. The loaded file reaches onResourceReady and is dropped there, and
 * no request is kept.
 */
package com.evsarel.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * 以原始尺寸接收文件的 Glide 目标，各回调均为空实现
 */
public class ImageTarget implements Target<File>
{
    
    void clear()
    {
    
    }
    
    @Override
    public void removeCallback(SizeReadyCallback cb)
    {
    
    }
    
    @Override
    public void setRequest(@Nullable Request request)
    {
    
    }
    
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder)
    {
    
    }
    
    @Override
    public void onStart()
    {
    
    }
    
    @Override
    public void onStop()
    {
    
    }
    
    @Override
    public void onDestroy()
    {
    
    }
    
    @Nullable
    @Override
    public Request getRequest()
    {
        // Always null, since setRequest does not store the request it is given.
        return null;
    }
    
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder)
    {
    
    }
    
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable)
    {
    
    }
    
    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition)
    {
    
    }
    
    @Override
    public void getSize(@NonNull SizeReadyCallback cb)
    {
        // SIZE_ORIGINAL in both dimensions asks Glide not to resize. The callback is invoked at
        // once because there is no view to measure first.
        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }
}
