/*
 * Splits a collection into consecutive lists of at most batchSize elements, in iteration order.
 * Each list goes to the BatchAction, and the counts it returns are summed.
 */
package com.t.t.t.nn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 分批处理集合数据
 */
public class BatchProcessor {


    /**
     * 批量处理数据集合
     *
     * @param target    数据集
     * @param batchSize 每批批次大小
     * @param action    处理动作接口
     */
    public static <T> int processInBatches(Collection<T> target, int batchSize, BatchAction<T> action) throws IOException, IllegalAccessException {
        int dataSize = target.size();
        ArrayList<T> temp = new ArrayList<>();
        int affectRow = 0;
        // A collection no larger than one batch, including an empty one, gets exactly one call
        // with all its elements.
        if (dataSize <= batchSize) {
            temp.addAll(target);
            affectRow += action.process(temp);
        } else {
            int index = 0;
            int numBatch = 1;
            for (T d : target) {
                // Flushes when the index reaches the next multiple of batchSize. With 7 items and
                // a batch size of 3, the calls get 3, then 3, then the remaining 1 after the loop.
                if (index >= (numBatch * batchSize)) {
                    numBatch++;
                    affectRow += action.process(temp);
                    // The same list is cleared and refilled, so an action must not keep its
                    // reference after returning.
                    temp.clear();
                }
                temp.add(d);
                index++;
            }
            if (temp.size() > 0) {
                affectRow += action.process(temp);
            }
        }
        return affectRow;
    }


    public interface BatchAction<T> {
        int process(ArrayList<T> temp) throws IOException, IllegalAccessException;

    }
}
