package unnamed;

import android.graphics.fonts.Font;
import android.widget.RemoteViews;

import java.util.LinkedHashMap;

/**
 * 小组件通用工具类，提供字体构建、RemoteViews 创建等方法。
 */
public abstract class WidgetUtils {

    /**
     * 基于已加载的 {@link Font} 创建 {@link Font.Builder}。
     *
     * @param font 已加载的字体
     * @return 新的 Font.Builder 实例
     */
    public static Font.Builder newFontBuilder(Font font) {
        // Copies the loaded font's settings; callers can change weight, slant or variation
        // settings before build().
        return new Font.Builder(font);
    }

    /**
     * 以尺寸到视图的映射创建 RemoteViews 实例。
     *
     * @param sizedViews 尺寸与对应 RemoteViews 的映射
     * @return RemoteViews 实例
     */
    public static RemoteViews newRemoteViews(LinkedHashMap sizedViews) {
        // Keys are sizes; the platform picks the entry that best fits the widget's current size.
        return new RemoteViews(sizedViews);
    }
}
