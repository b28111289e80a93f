/*
 * Home-screen summary made of two nested objects: order counts (quick, online, service) and
 * collect counts (ask, answerCount, collectCount). Every count is held as a string, so callers
 * either show it as it is or parse it themselves, and a non-numeric value fails only at that
 * parse. Each nested object is null until set, so getOrder() or getCollect() can return null.
 */
package com.alrotec.lawyer_admin.bean;

public class HomeInfoModel {


    /**
     * order : {"quick":"string","online":"string","service":"string"}
     * collect : {"ask":"string","answerCount":"string","collectCount":"string"}
     */

    private OrderModel order;
    private CollectModel collect;

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public CollectModel getCollect() {
        return collect;
    }

    public void setCollect(CollectModel collect) {
        this.collect = collect;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeInfoModel instance.
     */
    public static class OrderModel {
        /**
         * quick : string
         * online : string
         * service : string
         */

        private String quick;
        private String online;
        private String service;

        public String getQuick() {
            return quick;
        }

        public void setQuick(String quick) {
            this.quick = quick;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }

    /**
     * Static nested like OrderModel; its getters and setters only store and return the strings,
     * with no parsing.
     */
    public static class CollectModel {
        /**
         * ask : string
         * answerCount : string
         * collectCount : string
         */

        private String ask;
        private String answerCount;
        private String collectCount;

        public String getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }
    }
}
