/*
 * Supplies a fixed catalogue of city names in a static array, next to a static list that starts
 * empty, both shared by every caller in the process. The array is built once when the class loads
 * and is grouped roughly by country, starting with US cities, then Indian, Japanese, German,
 * French, Russian and others, and ending with Australian ones.
 */
package mk.hotchat.hotgirlslovechatroom.utils;

import java.util.ArrayList;

public class CityNames {
 /**
  * Starts empty and gets no entries in this class; being public, static and mutable, its contents
  * are shared across the whole process without any synchronization.
  */
 public   static ArrayList<String> citynames =  new ArrayList<>();
    /**
     * Entries are not unique: Yokohama appears twice in a row, and Vadodara, Bhubaneswar,
     * Chandigarh, Bhopal, Thane, Patna, Kanpur and Datong each appear twice, so the array length
     * is larger than the number of distinct cities. Capitals such as TOKYO, PARIS and LONDON are
     * all uppercase while the rest are mixed case, so matching a typed name against this array
     * needs a case-insensitive comparison. Names like Münster and Lübeck need the sources compiled
     * as UTF-8. The reference is public and not final, so any caller can replace the array or its
     * elements.
     */
    public  static String[] cities = new String[]{
            "New York","Los Angeles","California","Chicago","Houston","Philadelphia","Phoenix","San Antonio",
            "San Diego","Dallas","San Jose","Austin","Jacksonville","Indianapolis","San Francisco","Columbus",
            "Fort Worth","Detroit","El Paso","Memphis","Boston","Seattle","Denver","Washington","Nashville-Davidson",
            "Baltimore","Portland","Oklahoma","Milwaukee","Las Vegas","Virginia","Aurora","Omaha",
            "Mumbai","Delhi","Bangalore","Hyderabad","Ahmedabad","Chennai","Kolkata","Surat",
            "Pune","Jaipur","Lucknow","Kanpur","Nagpur","Indore","Thane","Bhopal","Visakhapatnam","Patna",
            "Vadodara","Ghaziabad","Ludhiana","Agra","Nashik","Rajkot","Kalyan Dombivali","Varanasi","Srinagar",
            "Aurangabad","Dhanbad","Amritsar","Allahabad","Ranchi","Haora","Coimbatore","Jabalpur","Gwalior",
            "Vijayawada","Jodhpur","Madurai","Raipur","Kota","Guwahati","Chandigarh","Solapur","Hubli and Dharwad","Mysore","Gurgaon",
            "Tiruchirappalli","Bhubaneswar","Thiruvananthapuram","Bikaner","Noida","Jamshedpur","Cuttack","Kochi",
            "Bhavnagar","Ajmer","Jamnagar","Ujjain","Jammu","Belgaum","Mangalore","Gaya","Udaipur","Maheshtala","Gandhinagar",
            "Porbandar","Vadodara","Kozhikode","Bhilai","Bhubaneswar","Amravati","Aligarh","Hubli","Chandigarh","Meerut",
            "Bhopal","Thane","Pimpri Chinchwad","Patna","Kanpur","TOKYO","Yokohama","Yokohama","Nagoya","Sapporo","Kobe",
            "Kyoto","Fukuoka","Kawasaki","Saitama","Hiroshima","Sendai","Kitakyushu","Chiba","Sakai","Hamamatsu","Niigata",
            "Shizuoka","Okayama","Okinawa","AMMAN","BERLIN","Hamburg","Munich","Cologne","Frankfurt",
            "Stuttgart","Dortmund","Essen","Bremen","Hannover","Leipzig","Dresden","Nuremberg","Duisburg",
            "Wuppertal","Bielefeld","Mannheim","Karlsruhe","Wiesbaden","Münster","Augsburg","Gelsenkirchen",
            "Aachen","Braunschweig","Chemnitz","Krefeld","Halle","Magdeburg","Freiburg","Oberhausen","Lübeck","Erfurt",
            "Rostock","PARIS","Marseille","Lyon","Toulouse","Nice","Nantes","Strasbourg","Montpellier","Bordeaux",
            "Lille","Rennes","MOSCOW","St Petersburg","Novosibirsk","Ekaterinburg","Nizhniy Novgorod","Samara","Omsk",
            "Kazan","Chelyabinsk","Rostov on Don","Ufa","Volgograd","Perm","Krasnoyarsk","Voronezh","Saratov","Krasnodar","Johannesburg",
            "Cape Town","PRETORIA","Soweto","Port Elizabeth","Durban","Vereeniging","MADRID",
            "Barcelona","Valencia","Sevilla","Bilbao","COLOMBO","STOCKHOLM","Gothenburg","Malmo","Zurich",
            "Istanbul","ANKARA","Izmir","Bursa","Adana","Gaziantep","LONDON","Birmingham","Leeds","Glasgow",
            "Sheffield","Manchester","Liverpool","Newcastle upon Tyne","Ho Chi Minh City","Haiphong","HANOI","JAKARTA","Surabaya","Bandung",
            "Medan","Palembang","Tangerang","Semarang","Ujung Pandang","Makasar","Bogor",
            "Padang","Bandar Lampung","Malang","Surakarta","Denpasar","Yogyakarta","Mataram","Cirebon","Tegal","ROME",
            "Milan","Turin","Palermo","Florence","Catania","KINGSTON","Sao Paulo","Rio de Janeiro",
            "BRASILIA","Salvador","Fortaleza","Belo Horizonte","Manaus","Curitiba","Recife","Porto Alegre","Goiania","Belem",
            "Guarulhos","Campinas","Toronto","Montreal",
            "Shanghai","BEIJING","Tianjin","Shenzhen",
            "Guangzhou","Wuhan","Chengdu","Xian",
            "Nanjing","Chongquin","Hong Kong","Hangzhou",
            "Zhengzhou","Shenyang","Qingdao","Dalian","Suzhou",
            "Harbin","Jinan","Changsha","Fuzhou","Shiziahuang","Nanning",
            "Kunming","Changchun","Urumqi","Wuxi","Hefei","Changzhou",
            "Taiyuan","Tangshan","Zibo","Guiyang","Xuzhou","Nanchang","Kowloon",
            "Lanzhou","Baotou","Jilin","Luoyang","Datong","Handan","Foshan","Qiqihar","Anshan","Datong", "Sydney","Melbourne","Brisbane","Perth","Adelaide","Hobart"
    };

}
