package com.jalnovia.bp.common;

/** 
 * @ClassName: BpConstants
 * @Description: 公共常量定义
 *  
 */
public interface BpConstants {
	/**
	 * Code of the FTP configuration used for template images.
	 */
	public interface FTP_CODE{
		public static final String TEMPLATE_IMAGES="TEMPLATE_IMAGES";
	}
	public interface FILE_PATH{
		//ftl路径
		public static final String SQL_FTL="sql.ftl";
		//生产sql 根目录
		public static final String SQL_EXPORT_ROOT_PATH_KEY="bp.sql.export.path";
		//下载sql 单独生成目录
		public static final String SQL_TEMP_PATH="dir_sql_download";
		//下载excel 单独生成目录
		public static final String EXCEL_TEMP_PATH="dir_excel_download";
		//生产 image 目录
		public static final String IMAGE_EXPORT_PATH="bp.image.upload.path";
	}
}
