/*
 * Ticket data holder with lottery and play type ids, ticket, bet and money counts, max prize,
 * issue name and a code string. CodeBean groups MatchesDTO entries with pass ways. Each match
 * carries teams, issue, time and let score, plus BetTypesDTO entries per play type, and each of
 * those holds BetItemsDTO items with an sp value.
 */
package com.britenex.score.bean;

import java.util.List;

public class TicketNativeBean {

    public String code;
    public Integer lotId;
    public Integer playTypeId;
    public Integer ticketCount;
    public Integer betTimes;
    public Integer betCount;
    public Integer betMoney;
    public String maxPrize;
    public String issueName;

    public static class CodeBean {
        public List<MatchesDTO> matches;

        public List<String> passWays;
    }

    public static class MatchesDTO {

        public String issue;
        public Integer matcnNo;
        public String MatchNumber;
        public String IssueName;
        public String host;
        public String guest;
        public String gameName;
        public String letScore;
        public String matchTime;
        public List<BetTypesDTO> betTypes;
    }

    public static class BetTypesDTO {

        public Integer playTypeId;
        public List<BetItemsDTO> betItems;
    }

    public static class BetItemsDTO {

        public String item;
        public Double sp;
    }

}
