/*
 * Lets a sticky-list row take its data for a position, then report which sticky tag it holds.
 */
package com.britenex.score.interf;

public interface IStickHolder {

    void bind(int position,Object data);

    int getTag();

}
