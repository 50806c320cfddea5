package com.evsarel.common;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider
{

}
