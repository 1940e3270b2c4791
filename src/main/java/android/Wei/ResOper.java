package android.Wei;

import android.content.Context;

public class ResOper {

	/**
	 * 按名字获取资源ID
	 * 
	 * @param context
	 * @param name
	 *            资源名如 "expand"
	 * @param type
	 *            资源类型如 "drawable"
	 * @param packageName
	 *            包名
	 * @return 资源ID，不存在时为0
	 */
	public static int getResourceId(Context context, String name, String type,
			String packageName) {
		// getIdentifier returns 0 when no match exists. Check for 0 before using the ID.
		return context.getResources().getIdentifier(name, type, packageName);
	}
}
