package net.dravator.temp.bean;

/**
 * 模板跳转信息
 */
public class ShowLinkedModel {
}
