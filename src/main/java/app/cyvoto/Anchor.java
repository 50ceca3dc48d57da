package app.cyvoto;

/**
 * 图片动效锚点数据类
 * 用于描述图片动画过程中的关键控制点位置
 */
public final class Anchor {
    /** 锚点动画开始时的X坐标 */
    public float startX;
    /** 锚点动画开始时的Y坐标 */
    public float startY;
    /** 锚点动画结束时的X坐标 */
    public float endX;
    /** 锚点动画结束时的Y坐标 */
    public float endY;
    /** 标识该锚点是否为固定点 */
    public boolean fixed;
    
    /**
     * Leaves every field at zero and false for loadItem to fill in from JSON.
     */
    public Anchor() {
    }
    
    /**
     * 构造函数
     * @param StartX 动画开始时的X坐标
     * @param StartY 动画开始时的Y坐标
     * @param EndX 动画结束时的X坐标
     * @param EndY 动画结束时的Y坐标
     */
    public Anchor(float StartX, float StartY, float EndX, float EndY) {
        super();
        startX = StartX;
        startY = StartY;
        endX = EndX;
        endY = EndY;
    }
}
