/*
 * Prepares the inputs for a share picture. It picks a raw background resource by test type and
 * writes the matching logo file name and output cache name into the shared ImageCreatorInfo.
 * ShareImageWorker later reads resources, imageResId and creatorInfo to draw and save the picture,
 * so this constructor must finish first.
 */
package com.sollalix.testonetest.util;

import android.content.Context;
import android.content.res.Resources;

import com.sollalix.hawkeye.R;

/**
 * 图片生成类
 * 
 * 
 */
final class ShareImageCreator {
    Resources resources;
    int imageResId;
    ImageCreatorInfo creatorInfo;

    /**
     * 
     * @Description: 图片生成类的构造函数 根据图片类型的不同，进行相应的数据设置
     * @param context
     * @param imageCreatorInfo ：ImageCreatorInfo类封装了生成分享图片所需要的信息
     */
    public ShareImageCreator(Context context, ImageCreatorInfo imageCreatorInfo) {
        resources = context.getResources();
        creatorInfo = imageCreatorInfo;

        // Only types 1, 2 and 3 are handled; any other type leaves imageResId at its default 0 and
        // the names in creatorInfo unchanged.
        switch (creatorInfo.getTestType()) {
            case 1:
                imageResId = R.raw.ic_apptest_sharepic;
                creatorInfo.setBitmapName("应用评测结果.png");
                creatorInfo.setNewImageName("share_apptest.cache");
                break;
            case 2:
                imageResId = R.raw.ic_hardwaretest_sharepic;
                creatorInfo.setBitmapName("硬件评测结果.png");
                creatorInfo.setNewImageName("share_hardtest.cache");
                break;
            case 3:
                imageResId = R.raw.ic_multpletest_sharepic;
                creatorInfo.setBitmapName("综合评测结果.png");
                creatorInfo.setNewImageName("share_multitest.cache");
                break;
            default:
                break;
        }
    }

}
