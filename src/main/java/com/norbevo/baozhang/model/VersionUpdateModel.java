/*
 * Holds an int version code and an int status, plus Strings for name, content, download link,
 * package size, digest, message and code. Every String getter replaces null with an empty string,
 * so callers can call methods on the result without a null check, while the two int getters return
 * 0 when never set. Setters store values as given, including null; the substitution happens only
 * on read.
 */
package com.norbevo.baozhang.model;

public class VersionUpdateModel
{
	private int VersionCode;//版本号数值，比较是否可以升级
	private String VersionName;//可用于显示的版本名称
	private String ModifyContent;//版本描述
	private String DownloadUrl;//该版本更新文件的下载链接
	private int UpdateStatus;//是否需要更新
	private String ApkSize;//升级包的大小
	private String ApkMd5;
	private String Msg;
	private String Code;

	/********************
	 * 提示消息
	 ***********************/
	public String getMsg()
	{
		// Example: after setMsg(null), getMsg() returns "" while the field itself still holds
		// null.
		return null == Msg ? "" :Msg;
	}
	public void setMsg(String pMsg)
	{
		Msg =  pMsg;
	}
	/********************
	 * 状态码
	 ***********************/
	public String getCode()
	{
		return null == Code ? "" : Code;
	}
	public void setCode(String pCode)
	{
		Code =  pCode;
	}


    /********************
     * 获取版本数字信息
     ***********************/
    public int getVersionCode()
    {
        // Plain int, 0 when never set; this class makes no comparison with any other version.
        return VersionCode;
    }
    public void setVersionCode(int pVersionCode)
    {
        VersionCode =  pVersionCode;
    }

    /********************
     * 版本名称
     ***********************/
    public String getVersionName()
    {
        return VersionName==null?"":VersionName;
    }
    public void setVersionName(String pVersionName)
    {
        VersionName =  pVersionName;
    }

    /********************
     * 更新版本内容
     ***********************/
    public String getModifyContent()
    {
        return ModifyContent==null?"":ModifyContent;
    }
    public void setModifyContent(String pModifyContent)
    {
        ModifyContent =  pModifyContent;
    }

    /********************
     * 升级状态
     ***********************/
    public int getUpdateStatus()
    {
        // Returned unchanged, with 0 as the default; this class gives no meaning to particular
        // values.
        return UpdateStatus;
    }
    public void setUpdateStatus(int pUpdateStatus)
    {
        UpdateStatus =  pUpdateStatus;
    }

    /********************
     * 下载URL地址
     ***********************/
    public String getDownloadUrl()
    {
        return DownloadUrl==null?"":DownloadUrl;
    }
    public void setDownloadUrl(String pDownloadUrl)
    {
        DownloadUrl =  pDownloadUrl;
    }

	/********************
	 * APK 大小
	 ***********************/
	public String getApkSize()
	{
		return ApkSize==null?"":ApkSize;
	}
	public void setApkSize(String pApkSize)
	{
		ApkSize =  pApkSize;
	}

	/********************
	 * APK MD5
	 ***********************/
	public String getApkMd5()
	{
		return ApkMd5==null?"":ApkMd5;
	}
	public void setApkMd5(String pApkMd5)
	{
		ApkMd5 =  pApkMd5;
	}
}
