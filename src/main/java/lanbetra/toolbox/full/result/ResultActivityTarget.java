/*
 * Carries the activity class that ResultItemFactory's launch methods post on EventBus.
 */
package lanbetra.toolbox.full.result;

/**
 * 结果Activity目标
 */
public class ResultActivityTarget {

    public Class<?> targetClass;

    public ResultActivityTarget(Class<?> cls) {
        this.targetClass = cls;
    }
}
