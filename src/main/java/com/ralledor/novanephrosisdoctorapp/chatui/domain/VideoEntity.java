/*
 * Plain holder for one recorded video's database id, local path, title, duration and size.
 */
package com.ralledor.novanephrosisdoctorapp.chatui.domain;

public class VideoEntity {
    //拍摄出来的视频在数据库中的id
    public int ID;
    //拍摄出来的视频的本地路径
    public String filePath;
    //拍摄出来的视频的标题
    public String title;
    //拍摄出来的视频的时长
    public int duration;
    //拍摄出来的视频的大小
    public int size;

}
